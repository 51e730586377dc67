#!/usr/bin/env bash
# The one start command: builds the GUI if needed, makes the key stores if missing, starts the
# daemon stand-in (stubs/StandInDaemon.java) in the background, waits until it listens, runs the
# GUI against it, and stops the stand-in when the GUI exits.
#   STANDIN_PORT        the stand-in's TLS port, which the GUI uses (default 9292)
#   STANDIN_PLAIN_PORT  its plain port, for the protocol test driver (default 9000; 0 for none)
set -euo pipefail
cd "$(dirname "$0")/.."
PORT="${STANDIN_PORT:-9292}"
PLAIN_PORT="${STANDIN_PLAIN_PORT:-9000}"
KEYS=stubs/keys

if [ ! -f target/classes/GuiLauncher.class ] || [ -n "$(find src/main pom.xml -newer target/classes/GuiLauncher.class -print -quit)" ]; then
    mvn -B -q compile
fi
bash stubs/keys.sh "$KEYS"

java stubs/StandInDaemon.java --port "$PORT" --plain-port "$PLAIN_PORT" --keys "$KEYS" &
STANDIN=$!
trap 'kill "$STANDIN" 2>/dev/null || true; wait "$STANDIN" 2>/dev/null || true' EXIT

# the source launcher compiles the stand-in first, which takes a few seconds
for _ in $(seq 1 120); do
    kill -0 "$STANDIN" 2>/dev/null || break
    (exec 3<>"/dev/tcp/localhost/$PORT") 2>/dev/null && LISTENING=yes && break
    sleep 0.5
done
if [ -z "${LISTENING:-}" ]; then
    echo "the stand-in daemon did not start listening on port $PORT" >&2
    exit 1
fi

java -cp target/classes GuiLauncher localhost "$PORT" "$KEYS/client"
