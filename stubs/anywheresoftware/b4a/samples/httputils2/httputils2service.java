/*
 * Stand-in for the HttpUtils2 service: posts each job's bytes over real HTTP on a worker thread
 * and hands the finished job to the jobdone sub of the module that sent it.
 */
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class httputils2service {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    static void submit(final httpjob job) {
        worker.execute(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(job.link).openConnection();
                    c.setConnectTimeout(30000);
                    c.setReadTimeout(60000);
                    c.setDoOutput(true);
                    c.setRequestMethod("POST");
                    OutputStream out = c.getOutputStream();
                    out.write(job.request);
                    out.close();
                    int code = c.getResponseCode();
                    InputStream in = code < HttpURLConnection.HTTP_MULT_CHOICE ? c.getInputStream() : c.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; in != null && (n = in.read(buffer)) > 0;)
                        body.write(buffer, 0, n);
                    job._success = code < HttpURLConnection.HTTP_MULT_CHOICE;
                    if (job._success)
                        job.response = body.toByteArray();
                    else
                        job._errormessage = body.toString("UTF-8");
                } catch (Exception e) {
                    job._success = false;
                    job._errormessage = e.toString();
                }
                BA.handler.post(new Runnable() {
                    public void run() {
                        // The finished job is raised as jobdone through the BA that initialized
                        // it. The real service instead calls JobDone on the target passed to
                        // Initialize, which this stub ignores.
                        job.ba.raiseEvent2(null, true, "jobdone", true, job);
                    }
                });
            }
        });
    }

    public static String _process_globals() {
        return "";
    }
}
