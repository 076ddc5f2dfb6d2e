// Stand-in for the carriers' tracking web sites: the parcel records they answer from.
//
// A data file is UTF-8 text, one field a tab, lines starting with # ignored:
//   carrier  number  item   ITEM TYPE OR TITLE
//   carrier  number  event  DATE  TIME  STATUS  PLACE
//   carrier  number  KEY    VALUE          (anything else a carrier's page shows, e.g. tel)
// DATE is yyyy-MM-dd, or today, today-N, today+N (days from the day the stand-in starts);
// TIME is HH:mm or empty. Events are listed oldest first.

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Records {
    public static final class Event {
        public final LocalDate date;
        public final String time;
        public final String status;
        public final String place;

        Event(LocalDate date, String time, String status, String place) {
            this.date = date;
            this.time = time;
            this.status = status;
            this.place = place;
        }
    }

    public static final class Parcel {
        public final int carrier;
        public final String number;
        public String item = "";
        public final List<Event> events = new ArrayList<>();
        public final Map<String, String> extra = new LinkedHashMap<>();

        Parcel(int carrier, String number) {
            this.carrier = carrier;
            this.number = number;
        }

        public String get(String key, String otherwise) {
            return extra.getOrDefault(key, otherwise);
        }

        /** The newest event. */
        public Event last() {
            return events.get(events.size() - 1);
        }
    }

    private final Map<String, Parcel> parcels = new LinkedHashMap<>();

    public static Records load(File file) throws IOException {
        Records records = new Records();
        LocalDate today = LocalDate.now();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            int carrier = Integer.parseInt(f[0].trim());
            String key = carrier + "/" + f[1].trim();
            Parcel p = records.parcels.computeIfAbsent(key, k -> new Parcel(carrier, f[1].trim()));
            if (f[2].equals("item")) {
                p.item = f[3];
            } else if (f[2].equals("event")) {
                p.events.add(new Event(date(f[3], today), f[4], f[5], f.length > 6 ? f[6] : ""));
            } else {
                p.extra.put(f[2], f.length > 3 ? f[3] : "");
            }
        }
        return records;
    }

    static LocalDate date(String text, LocalDate today) {
        if (!text.startsWith("today")) return LocalDate.parse(text);
        String shift = text.substring(5);
        return shift.isEmpty() ? today : today.plusDays(Integer.parseInt(shift.replace("+", "")));
    }

    /** The carrier's record for this number, or null when it holds none. */
    public Parcel find(int carrier, String number) {
        return number == null ? null : parcels.get(carrier + "/" + number.trim());
    }
}
