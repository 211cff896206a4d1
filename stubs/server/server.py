#!/usr/bin/env python3
"""Stand-in for the app's content server and push panel, for running the app on this machine.

It is not the real server: it serves the files of stubs/server/data/ (the remote config
maestro.xml, the content feeds and media) and answers the calls that the app makes to its
servers, keeping what is posted in memory and in a log file:

  GET  /<file>                      a file of data/ (the config, feeds, media)
  GET  /feed_<appId>_<lang>.json    the push panel's inbox feed: data/feed_<appId>_<lang>.json,
                                    or an empty list when that app and language have none
  POST /admin/event.php             push events {"token": ..., "events": [...]}; the token must be
                                    the one given in PUSH_EVENTS_TOKEN (default the one in
                                    src/main/res/values/config.xml)
  POST /suggestion.php              a ratings suggestion (any body: JSON, form or text)
  GET  /admin/posted.json           what was posted since the server started

Usage: python3 stubs/server/server.py [port]     (port 8765 by default)
"""
import json
import os
import sys
import tempfile
import threading
import time
from http.server import SimpleHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
TOKEN = os.environ.get("PUSH_EVENTS_TOKEN", "local-events-token")
LOG = os.path.join(tempfile.gettempdir(), "myradio-server-posted.log")

posted = {"events": [], "suggestions": []}
lock = threading.Lock()


def keep(kind, entry):
    """Keeps one posted entry in memory and appends it to the log file."""
    entry = dict(entry, received=int(time.time() * 1000))
    with lock:
        posted[kind].append(entry)
        with open(LOG, "a", encoding="utf-8") as log:
            log.write(json.dumps({kind: entry}, ensure_ascii=False) + "\n")


class Handler(SimpleHTTPRequestHandler):
    def __init__(self, *args, **kwargs):
        super().__init__(*args, directory=DATA, **kwargs)

    def send_json(self, status, value):
        body = json.dumps(value, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        path = urlsplit(self.path).path
        name = os.path.basename(path)
        if path == "/admin/posted.json":
            with lock:
                return self.send_json(200, posted)
        if name.startswith("feed_") and name.endswith(".json") and not os.path.isfile(os.path.join(DATA, name)):
            return self.send_json(200, [])
        return super().do_GET()

    def do_POST(self):
        path = urlsplit(self.path).path
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length).decode("utf-8", "replace")
        if path == "/admin/event.php":
            try:
                payload = json.loads(raw)
                events = payload["events"]
            except (ValueError, KeyError, TypeError):
                return self.send_json(400, {"ok": False, "error": "expected {token, events[]}"})
            if payload.get("token") != TOKEN:
                return self.send_json(403, {"ok": False, "error": "bad token"})
            for event in events:
                keep("events", {"event": event})
            return self.send_json(200, {"ok": True, "received": len(events)})
        if path == "/suggestion.php":
            kind = self.headers.get("Content-Type", "")
            try:
                body = json.loads(raw) if "json" in kind else (
                    {k: v[0] for k, v in parse_qs(raw).items()} if "form" in kind else raw)
            except ValueError:
                body = raw
            keep("suggestions", {"suggestion": body})
            return self.send_json(200, {"ok": True})
        return self.send_json(404, {"ok": False, "error": "no such call"})


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print(f"Serving {DATA} on http://localhost:{port}/ (posts logged to {LOG})", flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
