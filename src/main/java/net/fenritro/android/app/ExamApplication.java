/*
 * Acts as the app's network and storage layer: methods post form-encoded requests to one remote
 * interface, parse the JSON replies, and either write rows into local SQLite tables through
 * DatabaseOpener or return results and status strings. Each sync method builds its own HttpClient
 * and opens its own database per call, and closes that database on every return path. Failures are
 * mostly caught and turned into return values (0, "", null, false or an empty list) rather than
 * thrown. Question text is stored through encodeBase64Hex and must be read back with
 * decodeBase64Hex. Activation chains activateInviteCode to selectUserCourse and then
 * activateCourse.
 */
package net.fenritro.android.app;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import net.fenritro.android.app.bean.AppVersion;
import net.fenritro.android.app.bean.ExamDetailQuery;
import net.fenritro.android.app.bean.ExamInfo;
import net.fenritro.android.app.bean.ExamLoader;
import net.fenritro.android.app.bean.Question;
import net.fenritro.android.app.bean.UserAccount;
import net.fenritro.android.app.db.DatabaseOpener;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExamApplication extends Application {

	public ExamApplication() {}  

	/**
	 * Treats a null active network the same as one that is neither connected nor connecting, so
	 * both give false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();		
		if (info == null || !info.isConnectedOrConnecting()) { 
			return false;  
		}  
		return true;  
	}
	
	/**
	 * Any exception from fetching or from AppVersion.parse is swallowed, so callers get null
	 * instead of an exception despite the throws clause.
	 */
	public static AppVersion fetchVersionInfo() throws Exception {
		AppVersion version = null;
		try {
			InputStream xml = openRemoteStream("http://update.example/Update/AppVersion.xml?1=1");
			version = AppVersion.parse(xml);
		} catch (Exception e) {}
		return version;
	}
	/**
	 * Reads the whole reply into memory, then re-wraps the cleaned text as a byte stream in the
	 * platform default charset. Any status other than 404, server errors included, is read as a
	 * body.
	 */
	private static InputStream openRemoteStream(String urlString){
		String str = null;
		InputStream inputStream = null;
		HttpGet get;
		try {
			get = new HttpGet(urlString);
			HttpClient client = new DefaultHttpClient();   
			HttpResponse response = client.execute(get);
			if (response.getStatusLine().getStatusCode() != 404) {
				str = EntityUtils.toString(response.getEntity());
				// the body is decoded as ISO-8859-1 by default; re-read it as UTF-8
				str = new String(str.getBytes("ISO-8859-1"),"UTF-8");
				// Strips CR, LF and tab so the parser sees one line; e.g. "<a>\n\t<b>" becomes
				// "<a><b>".
				str = str.replaceAll("\n|\t|\r", "");
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if(null!=inputStream){
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return  new ByteArrayInputStream(str.getBytes());
	}
	
	
	/**
	 * Returns fetchText's result with CR, LF and tab removed; e.g. "x\r\ny" becomes "xy".
	 */
	public static String fetchTrimmedText(String url, String charset) {
		return fetchText(url, charset).replaceAll("\n|\t|\r", "");
	}	
	
	/**
	 * Only a 200 reply yields text; other statuses and any exception give "". EntityUtils first
	 * decodes the body (as ISO-8859-1 when the reply names no charset), and its bytes are then
	 * re-read in the given charset, so charset must match what the server actually sent.
	 */
	public static String fetchText(String url, String charset) {
		String content = "";
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			HttpResponse resp = httpClient.execute(httpGet);
			httpGet.getParams().setParameter("Content-Type", "UTF-8");
			HttpEntity httpEntity = resp.getEntity();
			if (resp.getStatusLine().getStatusCode() == 200) {
				content = EntityUtils.toString(httpEntity);
				content = new String(content.getBytes("ISO-8859-1"), charset);
			} else {
				content = "";
			}
			// Releases the connections held by this per-call client.
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e) {
			content = "";
			Log.e("NetHelper",  "\u8bfb\u53d6\u6570\u636e\u5931\u8d25" + e.toString());
		}
		return content;
	}
	
	/**
	 * Downloads the course tree and inserts courses not yet in tbCourseClass. Returns 1 once the
	 * reply holds at least one entry, even if every entry already existed. It returns 0 for a 404,
	 * a short body, an empty array, or an exception raised before the first entry.
	 */
	public int syncCourses(Context context) {
		int rst =0;
		HttpPost post = new HttpPost("http://api.example//System/Ajax/Interface.aspx?action=GetCourseInfo");
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		DatabaseOpener op=new DatabaseOpener(context);
		SQLiteDatabase db=op.openDatabase();
		try {
			// The params list is empty, so the request carries an empty form body.
			post.setEntity(new UrlEncodedFormEntity(params,HTTP.ASCII));
			final HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(post);  
			if (response.getStatusLine().getStatusCode() != 404) {
				String content = EntityUtils.toString(response.getEntity());
				// A body under 10 characters counts as no data and is not parsed; e.g. "" or "{}"
				// returns 0.
				if (content.length()<10){
					rst = 0;
					db.close();
					return rst;
				}
				JSONObject dataJson = new JSONObject(content);
				JSONArray data = dataJson.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					// Set inside the loop, so a failure on a later entry still returns 1.
					rst = 1;
					JSONObject course = (JSONObject) data.opt(i);
					String ClassID = course.getString("ClassID");
					String ClassName = course.getString("ClassName");
					String ParentID = course.getString("ParentID");
					String ClassPath = course.getString("ClassPath");
					String ClassDepth = course.getString("ClassDepth");
					String ClassOrder = course.getString("ClassOrder");
					String ClassIntro = course.getString("ClassIntro");
					Cursor cursor;
					// Insert-if-absent: a row with the same ClassId is left untouched, so changed
					// names or order on the server are not applied.
					cursor = db.rawQuery("select * from tbCourseClass where ClassId = ?", new String[] { ClassID });
					if (cursor == null || cursor.getCount() < 1) {
						db.execSQL("insert into tbCourseClass(ClassId, ClassName, ParentID, ClassPath, ClassDepth, ClassOrder, ClassIntro)values(?,?,?,?,?,?,?)",
								new Object[] { ClassID, ClassName, ParentID, ClassPath, ClassDepth, ClassOrder, ClassIntro });
					}
					// Closed every iteration before the next query opens a new cursor.
					if (cursor != null) cursor.close();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		db.close();
		return rst;
	}
	/**
	 * These four static methods only forward their arguments to ExamLoader and ExamDetailQuery.
	 * typeId is a String here but an int in loadExamPaper, matching the loader methods they call.
	 */
	public static ExamLoader loadExamGroup(Context context, String typeId,String classId) {
		return ExamLoader.loadExamsByClass(context, typeId, classId);
	}
	public static ExamLoader loadExamPaper(Context context, int typeId, String CourseId) {
		return ExamLoader.loadExamsByType(context, typeId, CourseId);
	}
	public static List<Question> queryQuestionItems(Context context, int typeId, String ExamID) {
		return ExamDetailQuery.queryQuestions(context, typeId, ExamID);
	}
	public static List<Question> queryQuestionItemsInRange(Context context, int start, int count, String KnowledgeID) {
		return ExamDetailQuery.queryQuestionsByKnowledge(context, start, count, KnowledgeID);
	}
	/**
	 * Fetches the exams of one course (sent as CourseID) and stores new ones in tbExamInfo keyed
	 * by ID. The caller's classID, fenlei, fenleiid and className are copied into every inserted
	 * row. The return value follows the same rules as syncCourses.
	 */
	public int syncExamList(Context context,String classID,String fenlei,String fenleiid,String className) {
		int rst =0;
		HttpPost post = new HttpPost("http://api.example//System/Ajax/Interface.aspx?action=GetExamList");
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("CourseID",classID));
		DatabaseOpener op = new DatabaseOpener(context);
		SQLiteDatabase db = op.openDatabase();
		try {
			post.setEntity(new UrlEncodedFormEntity(params,HTTP.ASCII));
			final HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(post);  
			if (response.getStatusLine().getStatusCode() != 404) {
				String content = EntityUtils.toString(response.getEntity());
				if (content.length()<10){
					rst = 0;
					db.close();
					return rst;
				}
				JSONObject dataJson = new JSONObject(content);
				JSONArray data = dataJson.getJSONArray("ExamList");
				for (int i = 0; i < data.length(); i++) {
					rst = 1;
					JSONObject Exam = (JSONObject) data.opt(i);
					String ID = Exam.getString("ID");
					String Title = Exam.getString("Title");
					String AreaID = Exam.getString("AreaID");
					String TypeID = Exam.getString("TypeID");
					String ExamMinute = Exam.getString("ExamMinute");
					String LevelID = Exam.getString("LevelID");
					String ScoreNum = Exam.getString("ScoreNum");
					Cursor examCursor;
					// Exams already stored under this ID are skipped, not updated.
					examCursor = db.rawQuery("select * from tbExamInfo where ID = ?", new String[] { ID });
					if (examCursor == null || examCursor.getCount() < 1) {
						db.execSQL("insert into tbExamInfo(ID, fenlei, fenleiid, ClassName, ClassID, Title, AreaID, TypeID, ExamMinute, ScoreNum,LevelID)values(?,?,?,?,?,?,?,?,?,?,?)",
										new Object[] { ID, fenlei,fenleiid, className, classID, Title, AreaID, TypeID, ExamMinute, ScoreNum, LevelID });
					}
					if (examCursor != null) examCursor.close();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		db.close();
		return rst;
	}
	/**
	 * Runs a keyword search and returns the results in memory only; nothing is written, although a
	 * database is opened and closed. The form is UTF-8 encoded, so non-ASCII keywords are sent
	 * intact. A 404, a short body or an exception gives an empty or partial list, never null.
	 */
	public static ExamLoader searchExams(Context context, String keyWord,String userKey) {
	
		ExamLoader examList = new ExamLoader();
		HttpPost post = new HttpPost("http://api.example//System/Ajax/Interface.aspx?action=GetSearchExamInfo");
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("KeyWord",keyWord));
		params.add(new BasicNameValuePair("UserKey",userKey));
		DatabaseOpener op = new DatabaseOpener(context);
		SQLiteDatabase db = op.openDatabase();
		try {
			post.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8));
			final HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(post);  
			if (response.getStatusLine().getStatusCode() != 404) {
				String  content = EntityUtils.toString(response.getEntity());
				if (content.length()<10){
					db.close();
					return examList;
				}
				JSONObject dataJson = new JSONObject(content);
				JSONArray data = dataJson.getJSONArray("ExamList");
				for (int i = 0; i < data.length(); i++) {
					JSONObject Exam = (JSONObject) data.opt(i);
					String ID = Exam.getString("ID");
					String Title = Exam.getString("Title");
					// Numeric fields use getInt, so a non-numeric value throws and ends the loop,
					// keeping the entries added so far.
					int AreaID = Exam.getInt("AreaID");
					int TypeID = Exam.getInt("TypeID");
					int ExamMinute = Exam.getInt("ExamMinute");
					int LevelID = Exam.getInt("LevelID");
					int ScoreNum = Exam.getInt("ScoreNum");
					ExamInfo examInfo = new ExamInfo();
					examInfo.setTitle(Title);
					examInfo.setId(ID);
					examInfo.setTypeId(TypeID);
					// Question count is fixed to 0 and category to "" for search results.
					examInfo.setQuestionCount(0);
					examInfo.setExamMinute(ExamMinute);
					examInfo.setLevelId(LevelID);
					examInfo.setScoreNum(ScoreNum);
					examInfo.setCategory("");
					examList.getExamList().add(examInfo);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		db.close();
		return examList;
	}
	/**
	 * Replaces the stored knowledge-point tree of one course: all tbKnowledge rows with that
	 * CourseID are deleted, then every reply entry is inserted. Always returns a new, empty
	 * ExamLoader; the data goes only to the database. Redirects are followed and a fixed browser
	 * user agent is sent.
	 */
	public ExamLoader syncKnowledge(Context context,String classid) {
		ExamLoader result = new ExamLoader();
		HttpPost post = new HttpPost("http://api.example//System/Ajax/Interface.aspx?action=GetKnowledgeInfo");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("CourseID", classid));
		DatabaseOpener op = new DatabaseOpener(context);
		SQLiteDatabase db = op.openDatabase();
		try {
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			final HttpParams paramss = new BasicHttpParams();
			HttpClientParams.setRedirecting(paramss, true);
			HttpProtocolParams.setUserAgent(paramss,"Mozilla/5.0 (Linux; U; Android 4.0.4; ja-jp; SC-06D Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
			final HttpClient httpClient = new DefaultHttpClient(paramss);
			HttpResponse response = httpClient.execute(post);  
			if (response.getStatusLine().getStatusCode() != 404) {
				String content = EntityUtils.toString(response.getEntity());
				// Both the parse and the length check come before the delete, so a short or
				// malformed body leaves the existing rows in place.
				JSONObject rootJson = new JSONObject(content);
				if (content.length()<10){
					db.close();
					return result;
				}
				JSONArray data = rootJson.getJSONArray("data");
				// No transaction wraps the delete and the inserts, so an exception partway leaves
				// only the rows inserted up to that point.
				db.execSQL("delete from tbKnowledge where CourseID = ?", new Object[] { classid });
				for (int i = 0; i < data.length(); i++) {
					JSONObject course = (JSONObject) data.opt(i);
					int ClassID = course.getInt("ClassID");
					String ClassName = course.getString("ClassName");
					int ParentID = course.getInt("ParentID");
					String ClassPath = course.getString("ClassPath");
					int ClassDepth = course.getInt("ClassDepth");
					int ClassOrder = course.getInt("ClassOrder");
					String classIntro = course.getString("ClassIntro");
					db.execSQL("insert into tbKnowledge(CourseID, ClassId, ClassName, ParentID, ClassPath, ClassDepth, ClassOrder, ClassIntro)values(?,?,?,?,?,?,?,?)",
									new Object[] { classid,ClassID, ClassName, ParentID, ClassPath, ClassDepth, ClassOrder, classIntro });
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.close();
		return result;
	}
	/**
	 * Downloads the questions of one exam into tbExamDetail and returns a status text. It gives a
	 * fixed failure text for a body under 10 characters and the server's info for a nonzero
	 * status. It gives a fixed success text once questions are stored, the exception message on
	 * error, and "" for a 404 or an empty question list.
	 */
	public String syncExamDetail(Context context, String classID, String examID, String accountNmae, String uuid) {
		String rst ="";
		HttpPost post = new HttpPost("http://api.example//System/Ajax/Interface.aspx?action=GetExamDetailInfo");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("UserKey", accountNmae));
		params.add(new BasicNameValuePair("CourseID", classID));
		params.add(new BasicNameValuePair("ExamID", examID));
		params.add(new BasicNameValuePair("HardWareInfo", uuid));
		params.add(new BasicNameValuePair("Soft", "1"));
		DatabaseOpener op = new DatabaseOpener(context);
		SQLiteDatabase db = op.openDatabase();
		try {
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.ASCII));
			final HttpParams paramss = new BasicHttpParams();
			HttpClientParams.setRedirecting(paramss, true);
			HttpProtocolParams .setUserAgent(paramss,
							"Mozilla/5.0 (Linux; U; Android 4.0.4; ja-jp; SC-06D Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
			final HttpClient httpClient = new DefaultHttpClient(paramss);
			HttpResponse response = httpClient.execute(post);  
			if (response.getStatusLine().getStatusCode() != 404) {
				String content = EntityUtils.toString(response.getEntity());
				if (content.length()<10){
					rst = "获取数据失败";
					db.close();
					return rst;
				}
				JSONObject rootJson = new JSONObject(content);
				// Status 0 is treated as success; any other value carries its reason in "info".
				if(rootJson.getInt("status")!=0){
					rst = rootJson.getString("info");
					Log.d("error", rst);
				}else{
					JSONArray data = rootJson.getJSONArray("DetailInfo");
					if(data.length()>0){
						for (int i = 0; i < data.length(); i++) {
							JSONObject course = (JSONObject) data.opt(i);
							String orderID = course.getString("OrderID");
							String queID = course.getString("QuestID");
							String UnitScroe = course.getString("UnitScore");
							String ClassID = course.getString("ClassID");
							String KnowledgeID = course.getString("KnwlgeID");
							String TypeID = course.getString("TypeID");
							String OptionsNum = course.getString("OptionsNum");
							String QType = course.getString("QType");
							String title = course.getString("Title");
							String Options = course.getString("Options");
							String Answer = course.getString("Answer");
							String Explain = course.getString("Explain");
							String nLevel = course.getString("nLevel");
							// Title, Explain and Options pass through encodeBase64Hex, so readers
							// must run these columns through decodeBase64Hex; the other fields are
							// stored as received. Rows are inserted without an existence check, so
							// a repeat call adds them again unless the table itself rejects
							// duplicates.
							db.execSQL("insert into tbExamDetail(ID, ExamID, ClassID, KnwlgeID, TypeID, QType, Title, Answer, Explain, nLevel, OrderID, UnitScore, option, optionNum) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
									new Object[] { queID, examID, ClassID,KnowledgeID, TypeID, QType,encodeBase64Hex(title), Answer,encodeBase64Hex(Explain), nLevel,orderID, UnitScroe,encodeBase64Hex(Options), OptionsNum });
						}
						rst = "获取数据成功！";
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			// The exception message replaces any status set earlier.
			rst = e.getMessage();
			Log.d("error", rst);
		}
		db.close();
		return rst;
	}

	/**
	 * Same flow as syncExamDetail, but the questions are selected by knowledge point instead of by
	 * exam. On status 0, rst is first set to the server's info, so an empty list returns that info
	 * rather than "".
	 */
	public String syncKnowledgeQuestions(Context context,String accountNmae, String classID, String KnowledgeID, String uuid) {
		String rst ="";
		HttpPost post = new HttpPost("http://api.example//System/Ajax/Interface.aspx?action=GetKnowledgeQuestion");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("UserKey", accountNmae));
		params.add(new BasicNameValuePair("CourseID", classID));
		params.add(new BasicNameValuePair("KnowledgeID", KnowledgeID));
		params.add(new BasicNameValuePair("HardWareInfo", uuid));

		DatabaseOpener op = new DatabaseOpener(context);
		SQLiteDatabase db = op.openDatabase();
		try {
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.ASCII));
			final HttpParams paramss = new BasicHttpParams();
			HttpClientParams.setRedirecting(paramss, true);
			HttpProtocolParams .setUserAgent(paramss,"Mozilla/5.0 (Linux; U; Android 4.0.4; ja-jp; SC-06D Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
			final HttpClient httpClient = new DefaultHttpClient(paramss);
			HttpResponse response = httpClient.execute(post);  
			if (response.getStatusLine().getStatusCode() != 404) {
				String content = EntityUtils.toString(response.getEntity());
				if (content.length()<10){
					rst = "获取数据失败";
					db.close();
					return rst;
				}
				JSONObject rootJson = new JSONObject(content);
				if(rootJson.getInt("status")!=0){
					rst = rootJson.getString("info");
					Log.d("error", rst);
				}else{
					rst = rootJson.getString("info");
					JSONArray data = rootJson.getJSONArray("DetailInfo");
					if(data.length()>0){
						for (int i = 0; i < data.length(); i++) {
							JSONObject course = (JSONObject) data.opt(i);
							String orderID = course.getString("OrderID");
							String queID = course.getString("QuestID");
							String UnitScroe = course.getString("UnitScore");
							String ClassID = course.getString("ClassID");
							String KnowledgeID1 = course.getString("KnwlgeID");
							String TypeID = course.getString("TypeID");
							String OptionsNum = course.getString("OptionsNum");
							String QType = course.getString("QType");
							String title = course.getString("Title");
							String Options = course.getString("Options");
							String Answer = course.getString("Answer");
							String Explain = course.getString("Explain");
							String nLevel = course.getString("nLevel");
							// ExamID is written as an empty string because these rows come from a
							// knowledge query, not from an exam.
							db.execSQL("insert into tbExamDetail(ID, ExamID, ClassID, KnwlgeID, TypeID, QType, Title, Answer, Explain, nLevel, OrderID, UnitScore, option, optionNum) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
									new Object[] { queID,"", ClassID,KnowledgeID1, TypeID, QType,encodeBase64Hex(title), Answer,encodeBase64Hex(Explain), nLevel,orderID, UnitScroe,encodeBase64Hex(Options), OptionsNum });
						}
						rst = "获取数据成功！";
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			rst = e.getMessage();
			Log.d("error", rst);
		}
		db.close();
		return rst;
	}
	/**
	 * Returns the whole reply as a JSONObject without checking its status, so callers must read
	 * the status themselves. A 404, a non-JSON body or any exception gives null.
	 */
	public JSONObject userLogin(String uname, String pwd) {
		HttpPost post = new HttpPost("http://api.example//System/Ajax/Interface.aspx?action=UserLogin");
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("UserName",uname));
		params.add(new BasicNameValuePair("PassWord",pwd));
		try {
			post.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8));
			final HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(post);  
			if (response.getStatusLine().getStatusCode() != 404) {
				String content= EntityUtils.toString(response.getEntity());
					JSONObject cols = new JSONObject(content);
				return cols;
			}
		}catch (Exception e){	
		}
		return null;
	}

	/**
	 * Sends the account fields as a UTF-8 form; getNickname goes into the QQNum field and AreaID
	 * is a fixed value. Returns the server's info for a nonzero status, a fixed success text for
	 * status 0, and "" for a 404 or an exception.
	 */
	public String userRegister(UserAccount account) {  
			
			String rst ="";
			HttpPost post = new HttpPost("http://api.example//System/Ajax/Interface.aspx?action=UserRegister");
			List<NameValuePair> params=new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("UserName", account.getAccount()));
			params.add(new BasicNameValuePair("PassWord", account.getPassword()));
			params.add(new BasicNameValuePair("QQNum", account.getNickname()));
			params.add(new BasicNameValuePair("MobileNum", account.getPhone()));
			params.add(new BasicNameValuePair("Email", account.getEmail()));
			params.add(new BasicNameValuePair("AreaID", "7"));
			try {
				post.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8));
				final HttpParams paramss = new BasicHttpParams();
				HttpClientParams.setRedirecting(paramss, true);
				HttpProtocolParams .setUserAgent(paramss,"Mozilla/5.0 (Linux; U; Android 4.0.4; ja-jp; SC-06D Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
				final HttpClient httpClient = new DefaultHttpClient(paramss);
				HttpResponse response =  httpClient.execute(post);  
				if (response.getStatusLine().getStatusCode() != 404) {
					  String content = EntityUtils.toString(response.getEntity());
					  JSONObject rootJson = new JSONObject(content);
					  if(rootJson.getInt("status")!=0){
						  rst = rootJson.getString("info");
					  }else{
						  rst = "注册成功";
					  }
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			return rst;
		}

	/**
	 * True only when the server answers status 0 for this user, course and hardware info. A 404, a
	 * nonzero status, a non-JSON body or a network error all give false.
	 */
	public  boolean checkMachineActive(String accountNmae,String uuid,String classid){
		HttpPost post = new HttpPost("http://api.example//System/Ajax/Interface.aspx?action=ThisMachineIsActive");
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("UserKey", accountNmae));
		params.add(new BasicNameValuePair("CourseID",classid));
		params.add(new BasicNameValuePair("HardWareInfo",uuid));

		String rst ="";
		try {
			post.setEntity(new UrlEncodedFormEntity(params,HTTP.ASCII));
			final HttpParams paramss = new BasicHttpParams();
			HttpClientParams.setRedirecting(paramss, true);
			HttpProtocolParams.setUserAgent(paramss,"Mozilla/5.0 (Linux; U; Android 4.0.4; ja-jp; SC-06D Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
			final HttpClient httpClient = new DefaultHttpClient(paramss);
			HttpResponse response =  httpClient.execute(post);  
			  if (response.getStatusLine().getStatusCode() != 404) {
					String content = EntityUtils.toString(response.getEntity());
					JSONObject rootJson = new JSONObject(content);
					if(rootJson.getInt("status")==0){
						return true;
					}else{
						rst = rootJson.getString("info");
					}
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Reports the course selection to the server; the reply is ignored and errors are only
	 * printed.
	 */
	public  void selectUserCourse(String accountNmae,String uuid,String classid){
			try{
			HttpPost post = new HttpPost("http://api.example//System/Ajax/Interface.aspx?action=UserSelectCourse");
			List<NameValuePair> params=new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("UserKey",accountNmae));
			params.add(new BasicNameValuePair("CourseID",classid));
			params.add(new BasicNameValuePair("HardWareInfo",uuid));
			
				post.setEntity(new UrlEncodedFormEntity(params,HTTP.ASCII));
				final HttpParams paramss = new BasicHttpParams();
				HttpClientParams.setRedirecting(paramss, true);
				HttpProtocolParams.setUserAgent(paramss,"Mozilla/5.0 (Linux; U; Android 4.0.4; ja-jp; SC-06D Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
				final HttpClient httpClient = new DefaultHttpClient(paramss);
				// Reading the entity to its end releases the connection even though the content is
				// discarded.
				EntityUtils.consume(httpClient.execute(post).getEntity());

			}catch (Exception e) {
				e.printStackTrace();			}
		
	}
	/**
	 * Two-step activation. It first reports the course selection, whose outcome is ignored, then
	 * trades the invite code for the code in "ccode" and passes that to activateCourse, whose info
	 * becomes the result. A nonzero status gives a fixed prefix plus the server's info; a 404 or
	 * an exception gives "".
	 */
	public  String activateInviteCode(String accountNmae,String uuid,String keyCode,String classid){
		String info ="";
		  selectUserCourse(accountNmae, uuid, classid);
			HttpPost post = new HttpPost("http://api.example//System/Ajax/Interface.aspx?action=InviteCode2ActiveCode");
			List<NameValuePair> params=new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("UserKey",accountNmae));
			params.add(new BasicNameValuePair("InviteCode",keyCode));
			params.add(new BasicNameValuePair("CourseID",classid));
			
			try {
					post.setEntity(new UrlEncodedFormEntity(params,HTTP.ASCII));
					final HttpParams paramss = new BasicHttpParams();
					HttpClientParams.setRedirecting(paramss, true);
					HttpProtocolParams.setUserAgent(paramss,"Mozilla/5.0 (Linux; U; Android 4.0.4; ja-jp; SC-06D Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
					final HttpClient httpClient = new DefaultHttpClient(paramss);
					HttpResponse response =  httpClient.execute(post);  
					  if (response.getStatusLine().getStatusCode() != 404) {
							String content = EntityUtils.toString(response.getEntity());
							JSONObject rootJson = new JSONObject(content);
							if(rootJson.getInt("status")==0){
								String activeCode = rootJson.getString("ccode");
								info =  activateCourse(accountNmae, uuid, activeCode, classid );
							}else{
								info = "邀请码错误："+rootJson.getString("info");
							}
						}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return info;
	}
	
	/**
	 * Returns the server's info whatever the status, so the result alone does not tell success
	 * from failure. A 404 or an exception gives "".
	 */
	public  String activateCourse(String accountNmae,String uuid,String keyCode,String classid){
		String info ="";
		HttpPost post = new HttpPost("http://api.example//System/Ajax/Interface.aspx?action=UserCourseActive");
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("UserKey", accountNmae));
		params.add(new BasicNameValuePair("HardWareInfo",uuid));
		params.add(new BasicNameValuePair("ActiveCode", keyCode));
		params.add(new BasicNameValuePair("CourseID",classid));
		try {
			post.setEntity(new UrlEncodedFormEntity(params,HTTP.ASCII));
			final HttpParams paramss = new BasicHttpParams();
			HttpClientParams.setRedirecting(paramss, true);
			HttpProtocolParams.setUserAgent(paramss,"Mozilla/5.0 (Linux; U; Android 4.0.4; ja-jp; SC-06D Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
			final HttpClient httpClient = new DefaultHttpClient(paramss);
			HttpResponse response =  httpClient.execute(post);  
			  if (response.getStatusLine().getStatusCode() != 404) {
					String content = EntityUtils.toString(response.getEntity());
					JSONObject rootJson = new JSONObject(content);
					info = rootJson.getString("info");
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}
	// Base64-encodes the text and writes the encoded bytes as lowercase hex
	public static String encodeBase64Hex(String str) {
		byte[] b = null;
		// Base64.DEFAULT wraps lines and ends with a newline, and those bytes are hex-encoded too.
		// E.g. "ab" encodes to "YWI=\n", which becomes "5957493d0a". The text's bytes come from
		// the platform default charset.
		b = Base64.encode(str.getBytes(), Base64.DEFAULT);

		StringBuilder sb = new StringBuilder("");

		if (b != null && b.length > 0) {

			for (int i = 0; i < b.length; i++) {
				String hex = Integer.toHexString(b[i] & 0xFF);
				// Pads single-digit bytes (0x0a gives "a", written "0a") so every byte takes two
				// characters and decoding can split the string evenly.
				if (hex.length() < 2) {
					sb.append(0);
				}
				sb.append(hex);
			}
			return sb.toString();
		}
		// Reached only when the encoded array is empty.
		return null;
	}

	/**
	 * Looks c up in uppercase digits, so 'A' gives 10. That is why decodeBase64Hex uppercases its
	 * input before calling this.
	 */
	private static byte hexDigitValue(char c) {
		return (byte) "0123456789ABCDEF".indexOf(c);
	}

	/**
	 * Reverses encodeBase64Hex: hex pairs become bytes, which are Base64-decoded and read in the
	 * platform charset. Null or empty input gives null. E.g. "5957493d0a" becomes "5957493D0A",
	 * then the bytes "YWI=\n", then "ab". An odd trailing character is dropped by the integer
	 * division.
	 */
	public static String decodeBase64Hex(String str) {
		byte[] b = null;
		if (str != null && !str.equals("")) {
			str = str.toUpperCase();

			int bLength = str.length() / 2;
			char[] hexChars = str.toCharArray();

			b = new byte[bLength];
			for (int i = 0; i < bLength; ++i) {
				int pos = i * 2;
				// The first digit is shifted into the high four bits and OR-ed with the second;
				// e.g. "3D" gives 3<<4 | 13 = 61, the byte for '='.
				b[i] = (byte) (hexDigitValue(hexChars[pos]) << 4 | hexDigitValue(hexChars[pos + 1]));
			}

			b = Base64.decode(b, Base64.DEFAULT);
		} else {
			return null;
		}

		return new String(b);
	}
	/**
	 * Produces uppercase, space-separated pairs; e.g. {0x0a, (byte)0xff} gives "0A FF". trim drops
	 * the trailing space, and an empty array gives "".
	 */
	public static String bytesToHexString(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder("");
		for (int i = 0; i < src.length; i++) {
			String hex = Integer.toHexString(src[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			stringBuilder.append(hex);
			stringBuilder.append(" ");
		}
		return stringBuilder.toString().toUpperCase().trim();
	}

	/**
	 * Parses two characters per byte, ignoring an odd trailing character, and accepts either case.
	 * "ff" parses to 255, which casts to -1. A non-hex pair throws NumberFormatException. The two
	 * joined substrings equal s.substring(2i, 2i+2), and len is printed to standard output.
	 */
	public static byte[] hexToBytes(String s) {
		int len = s.length() / 2;
		System.out.println(len);
		byte[] result = new byte[len];
		for (int i = 0; i < len; i++) {
			result[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 1)
					+ s.substring(2 * i + 1, 2 * i + 2), 16);
		}
		return result;
	}

	public static String toUnicodeEscapes(String str) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			String hex = Integer.toHexString(c > 0x80 ? c | 0x10000 : c | 0x100).substring(1);
			if (c > 0x80) {
				sb.append("\\u" + hex);
			} else {
				sb.append("\\u00" + hex);
			}
		}
		return sb.toString();
	}

	// Reads groups of six characters ("\\uXXXX"): high byte from chars 2-3, low part from the rest
	public static String fromUnicodeEscapes(String str) {
		// Only complete six-character groups are read; leftover characters are ignored, and the
		// first two characters of each group are not checked.
		int num = str.length() / 6;
		StringBuilder sBuilder = new StringBuilder();
		String strTemp;
		int iTemp;
		char[] cTemp;
		for (int i = 0; i < num; i++) {
			strTemp = str.substring(i * 6, (i + 1) * 6);
			String high = strTemp.substring(2, 4) + "00";
			String low = strTemp.substring(4, strTemp.length());
			iTemp = Integer.valueOf(high, 16) + Integer.valueOf(low, 16);
			cTemp = Character.toChars(iTemp);
			sBuilder.append(new String(cTemp));
		}
		return sBuilder.toString();	
	}

}
