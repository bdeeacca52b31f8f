#!/usr/bin/env python3
"""Stand-in for the app's content server (api.example, update.example, te.example), which cannot be
reached here. Serves the course catalogue, papers, knowledge points and questions of stubs/data.json,
registers and logs in users (kept in memory), refuses every licence request, and serves the update
files. Listens on 127.0.0.1:80; stubs/hosts maps the app's host names there (-Djdk.net.hosts.file).
Start: python3 stubs/server.py"""
import io
import json
import os
import sys
import threading
import uuid
import zipfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")
users = {}  # UserName -> user dict with its key; registered users live only as long as the server
lock = threading.Lock()


def load():
    with open(DATA, encoding="utf-8") as f:
        data = json.load(f)
    with lock:
        for u in data.get("users", []):
            if u["UserName"] not in users:
                users[u["UserName"]] = dict(u, key=uuid.uuid5(uuid.NAMESPACE_URL, u["UserName"]).hex)
    return data


def to_int(value):
    try:
        return int(str(value).strip())
    except ValueError:
        return None


def exam_row(data, paper):
    score = sum(q["UnitScore"] for q in data["questions"] if q["QuestID"] in paper["Questions"])
    return {"ID": paper["ID"], "Title": paper["Title"], "AreaID": paper["AreaID"], "TypeID": paper["TypeID"],
            "ExamMinute": paper["ExamMinute"], "LevelID": paper["LevelID"], "ScoreNum": score}


def detail_rows(questions):
    return [{"OrderID": n, "QuestID": q["QuestID"], "UnitScore": q["UnitScore"], "ClassID": q["ClassID"],
             "KnwlgeID": q["KnwlgeID"], "TypeID": q["QType"], "OptionsNum": len(q["Options"].replace("$$", "\n").split("\n")),
             "QType": q["QType"], "Title": q["Title"], "Options": q["Options"], "Answer": q["Answer"],
             "Explain": q["Explain"], "nLevel": q["nLevel"]} for n, q in enumerate(questions, 1)]


def refuse(info):
    return {"status": 1, "info": info}


def get_course_info(data, f):
    return {"data": data["classes"]}


def get_exam_list(data, f):
    cid = to_int(f.get("CourseID"))
    return {"ExamList": [exam_row(data, p) for p in data["papers"] if p["ClassID"] == cid]}


def get_search_exam_info(data, f):
    word = f.get("KeyWord", "").strip()
    return {"ExamList": [exam_row(data, p) for p in data["papers"] if word and word in p["Title"]]}


def get_knowledge_info(data, f):
    cid = to_int(f.get("CourseID"))
    return {"data": [{k: v for k, v in p.items() if k != "CourseID"} for p in data["knowledge"] if p["CourseID"] == cid]}


def get_exam_detail_info(data, f):
    eid = to_int(f.get("ExamID"))
    paper = next((p for p in data["papers"] if p["ID"] == eid), None)
    if paper is None:
        return refuse("试卷不存在：%s" % f.get("ExamID", ""))
    byid = {q["QuestID"]: q for q in data["questions"]}
    return {"status": 0, "info": "获取成功", "DetailInfo": detail_rows([byid[i] for i in paper["Questions"] if i in byid])}


def get_knowledge_question(data, f):
    kid = to_int(f.get("KnowledgeID"))
    if not any(k["ClassID"] == kid for k in data["knowledge"]):
        return refuse("知识点不存在：%s" % f.get("KnowledgeID", ""))
    ids, grew = {kid}, True
    while grew:  # the point and every point below it
        more = {k["ClassID"] for k in data["knowledge"] if k["ParentID"] in ids}
        grew = not more <= ids
        ids |= more
    questions = [q for q in data["questions"] if q["KnwlgeID"] in ids]
    if not questions:
        return refuse("该知识点暂无试题")
    return {"status": 0, "info": "获取成功", "DetailInfo": detail_rows(questions)}


def user_register(data, f):
    name = f.get("UserName", "").strip()
    if not name or not f.get("PassWord", ""):
        return refuse("用户名和密码不能为空")
    with lock:
        if name in users:
            return refuse("用户名已被注册")
        users[name] = {"UserName": name, "PassWord": f["PassWord"], "QQNum": f.get("QQNum", ""),
                       "MobileNum": f.get("MobileNum", ""), "Email": f.get("Email", ""), "key": uuid.uuid4().hex}
    return {"status": 0, "info": "注册成功"}


def user_login(data, f):
    with lock:
        user = users.get(f.get("UserName", "").strip())
    if user is None:
        return {"status": 1, "info": "用户不存在", "key": ""}
    if user["PassWord"] != f.get("PassWord", ""):
        return {"status": 2, "info": "密码错误", "key": ""}
    return {"status": 0, "info": "登录成功", "key": user["key"]}


def user_select_course(data, f):
    return {"status": 0, "info": "选课成功"}


ACTIONS = {
    "GetCourseInfo": get_course_info,
    "GetExamList": get_exam_list,
    "GetSearchExamInfo": get_search_exam_info,
    "GetKnowledgeInfo": get_knowledge_info,
    "GetExamDetailInfo": get_exam_detail_info,
    "GetKnowledgeQuestion": get_knowledge_question,
    "UserRegister": user_register,
    "UserLogin": user_login,
    "UserSelectCourse": user_select_course,
    # the licence server: this stand-in never grants a licence
    "ThisMachineIsActive": lambda data, f: refuse("本机未激活：授权服务不可用"),
    "UserCourseActive": lambda data, f: refuse("激活失败：授权服务不可用"),
    "InviteCode2ActiveCode": lambda data, f: refuse("邀请码无效：授权服务不可用"),
}


def app_version_xml(data):
    v = data["version"]
    esc = lambda s: s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
    return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<update>\n<version>%s</version>\n<url>%s</url>\n"
            "<log>%s</log>\n</update>\n" % (esc(v["name"]), esc(v["url"]), esc(v["log"]))).encode("utf-8")


def apk(data):
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, "w") as z:
        z.writestr("stand-in.txt", "jtiku %s (stand-in package of stubs/server.py)\n" % data["version"]["name"])
    return buf.getvalue()


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body, ctype):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def handle_any(self):
        url = urlsplit("/" + self.path.lstrip("/"))  # the app asks for "//System/..."
        path = "/" + "/".join(p for p in url.path.split("/") if p).lower()
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length).decode("utf-8", "replace") if length else ""
        fields = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        fields.update({k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()})
        data = load()
        if path == "/update/appversion.xml":
            return self.send(200, app_version_xml(data), "text/xml")  # no charset: the app re-decodes it as UTF-8
        if path == "/update/app.apk":
            return self.send(200, apk(data), "application/vnd.android.package-archive")
        if path != "/system/ajax/interface.aspx":
            return self.send(404, b"not found", "text/plain")
        action = ACTIONS.get(fields.get("action", ""))
        if action is None:
            out, code = refuse("未知的 action：%s" % fields.get("action", "")), 400
        else:
            out, code = action(data, fields), 200
        self.send(code, json.dumps(out, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")

    do_GET = do_POST = do_HEAD = handle_any


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 80
    load()
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.daemon_threads = True
    print("stand-in content server on 127.0.0.1:%d, data %s" % (port, DATA), flush=True)
    server.serve_forever()
