/*
 * Replacement for the company's remote-database server, which can't be had: it listens on port
 * 1783 (or the port given) and answers POST /query, a serialized map with the command's name and
 * parameters, by running that command's SQL (commands.properties) on an in-memory H2 database
 * loaded with seed.sql. The answer is a serialized map of the column names and the rows.
 * Start: mvn -q compile exec:java -Dexec.mainClass=companyserver.CompanyServer
 */
package companyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

public class CompanyServer implements HttpHandler {
    private static int instances;
    private final Properties commands = new Properties();
    private final Connection db;
    private final HttpServer http;

    public CompanyServer(int port) throws Exception {
        InputStream in = CompanyServer.class.getResourceAsStream("commands.properties");
        commands.load(in);
        in.close();
        db = DriverManager.getConnection("jdbc:h2:mem:company" + (++instances));
        String seed = new String(CompanyServer.class.getResourceAsStream("seed.sql").readAllBytes(), StandardCharsets.UTF_8);
        db.createStatement().execute(seed);
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/query", this);
        http.start();
    }

    public Connection database() {
        return db;
    }

    public void stop() throws Exception {
        http.stop(0);
        db.close();
    }

    @SuppressWarnings("unchecked")
    public void handle(HttpExchange exchange) {
        byte[] body;
        int status = HttpURLConnection.HTTP_OK;
        try {
            HashMap<String, Object> request = (HashMap<String, Object>) new ObjectInputStream(exchange.getRequestBody()).readObject();
            String sql = commands.getProperty((String) request.get("name"));
            if (sql == null)
                throw new IllegalArgumentException("unknown command " + request.get("name"));
            body = run(sql, (Object[]) request.get("params"));
        } catch (Exception e) {
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        try {
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
        } catch (Exception e) {
            // the client went away
        }
        exchange.close();
    }

    private synchronized byte[] run(String sql, Object[] params) throws Exception {
        PreparedStatement ps = db.prepareStatement(sql);
        for (int i = 0; i < params.length; i++)
            ps.setObject(i + 1, params[i]);
        String[] columns = new String[0];
        ArrayList<Object[]> rows = new ArrayList<Object[]>();
        if (ps.execute()) {
            ResultSet rs = ps.getResultSet();
            ResultSetMetaData md = rs.getMetaData();
            columns = new String[md.getColumnCount()];
            for (int i = 0; i < columns.length; i++)
                columns[i] = md.getColumnLabel(i + 1);
            while (rs.next()) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < row.length; i++)
                    row[i] = rs.getObject(i + 1);
                rows.add(row);
            }
        }
        ps.close();
        HashMap<String, Object> answer = new HashMap<String, Object>();
        answer.put("columns", columns);
        answer.put("rows", rows);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(answer);
        out.close();
        return bytes.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 1783;
        new CompanyServer(port);
        System.out.println("company server replacement listening on port " + port);
    }
}
