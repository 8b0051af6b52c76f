#!/usr/bin/env bash
# Starts the app under Robolectric (its host here): the stand-in server of stubs/server serves on
# localhost:8080 meanwhile, and the run prints each screen that the launcher reaches and its texts.
set -euo pipefail
cd "$(dirname "$0")/.."
(cd stubs/server && exec python3 -m http.server 8080 --bind 127.0.0.1 >/dev/null 2>&1) &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
