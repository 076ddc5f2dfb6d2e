// Stand-in for the carriers' tracking web sites: one carrier's site, answering the requests the app sends.
public interface Site {
    Response answer(Request req, Records records) throws Exception;
}
