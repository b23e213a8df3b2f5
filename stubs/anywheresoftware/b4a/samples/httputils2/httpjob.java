/*
 * Stand-in for the HttpUtils2 job (not served by any registry): one HTTP request, sent by
 * httputils2service on a worker thread; its outcome reaches the target's jobdone sub on the main
 * thread.
 */
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;

public class httpjob {
    public String _jobname = "";
    public boolean _success;
    public String _errormessage = "";
    public Object _tag;
    BA ba;
    String link;
    byte[] request;
    byte[] response;

    public String _initialize(BA ba, String name, Object target) {
        this.ba = ba;
        _jobname = name;
        return "";
    }

    public String _postbytes(String link, byte[] data) {
        this.link = link;
        this.request = data;
        httputils2service.submit(this);
        return "";
    }

    public byte[] _getbytes() {
        return response;
    }

    public String _release() {
        response = null;
        return "";
    }
}
