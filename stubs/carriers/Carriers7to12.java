// Stand-in for the carriers' tracking web sites: the sites of carriers 7 to 12.

import java.util.Map;

final class Carriers7to12 {
    static void register(Map<String, Site> sites) {
    }
}
