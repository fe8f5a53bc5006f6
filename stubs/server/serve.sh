#!/usr/bin/env bash
# Stand-in for the app's remote settings server (not the real one): serves the files of this folder
# on this machine, where R.string.srver_link points (http://localhost:8765/).
cd "$(dirname "$0")" && exec python3 -m http.server "${PORT:-8765}" --bind 127.0.0.1
