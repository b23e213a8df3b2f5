/*
 * Client of the company's remote-database server. A command names one of the server's SQL
 * statements and carries its parameters; _executequery posts it as an httputils2 job whose tag is
 * the caller's, and _handlejob turns the finished job into a result (columns by name, rows of
 * values). Requests and answers travel as serialized Java maps.
 */
package guna.keymon.com.mx;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.samples.httputils2.httpjob;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

public class dbrequestmanager {
private BA ba;
private Object _mtarget = null;
private String _link = "";
private final WeakHashMap<httpjob, _dbresult> handled = new WeakHashMap<httpjob, _dbresult>();

public static class _dbcommand {
public boolean IsInitialized;
public String Name;
public Object[] Parameters;
public void Initialize() {
IsInitialized = true;
Name = "";
Parameters = new Object[0];
}
}

public static class _dbresult {
public Object Tag;
public Map Columns;
public List Rows;
}

public String _initialize(BA _ba, Object _target, String _connectorlink) {
ba = _ba;
_mtarget = _target;
_link = _connectorlink;
return "";
}

public String _executequery(_dbcommand _command, int _limit, Object _tag) throws Exception {
HashMap<String, Object> request = new HashMap<String, Object>();
request.put("name", _command.Name);
request.put("params", _command.Parameters);
request.put("limit", _limit);
ByteArrayOutputStream bytes = new ByteArrayOutputStream();
ObjectOutputStream out = new ObjectOutputStream(bytes);
out.writeObject(request);
out.close();
httpjob _j = new httpjob();
_j._initialize(ba, "DBRequest", _mtarget);
_j._tag = _tag;
_j._postbytes(_link + "/query", bytes.toByteArray());
return "";
}

/** Reads the job's answer; the same job can be handled again and gives the same result. */
@SuppressWarnings("unchecked")
public _dbresult _handlejob(httpjob _job) throws Exception {
_dbresult _res = handled.get(_job);
if (_res != null)
return _res;
ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(_job._getbytes()));
HashMap<String, Object> answer = (HashMap<String, Object>) in.readObject();
_res = new _dbresult();
_res.Tag = _job._tag;
_res.Columns = new Map();
String[] columns = (String[]) answer.get("columns");
for (int i = 0; i < columns.length; i++)
_res.Columns.Put(columns[i], i);
_res.Rows = new List();
_res.Rows.setObject(new ArrayList<Object>((ArrayList<Object[]>) answer.get("rows")));
handled.put(_job, _res);
return _res;
}
}
