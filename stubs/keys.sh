#!/usr/bin/env bash
# Makes, with the JDK's keytool, the key stores that the daemon stand-in and the GUI need, when
# they are missing (none is committed):
#   DIR/standin.jks          the stand-in's own key (JKS, password "standin")
#   DIR/client/armcacerts    the GUI's trust store (JKS, password changeit), trusting the stand-in
#   DIR/client/clientstore   the GUI's key store (JKS, password CLIENT_KEYSTORE_PASSWORD)
# DIR/client is the folder to give the GUI as its third argument. DIR defaults to stubs/keys.
# Usage: stubs/keys.sh [DIR]
set -euo pipefail
DIR="${1:-$(dirname "$0")/keys}"
if [ -f "$DIR/standin.jks" ] && [ -f "$DIR/client/armcacerts" ] && [ -f "$DIR/client/clientstore" ]; then
    exit 0
fi
KEYTOOL=keytool
if [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/keytool" ]; then
    KEYTOOL="$JAVA_HOME/bin/keytool"
fi
# keytool talks a lot on stderr; show what it said only when it fails
keytool_quietly() {
    "$KEYTOOL" "$@" >"$DIR/keytool.log" 2>&1 || { cat "$DIR/keytool.log" >&2; exit 1; }
}
mkdir -p "$DIR/client"
rm -f "$DIR/standin.jks" "$DIR/standin.cer" "$DIR/client/armcacerts" "$DIR/client/clientstore"
keytool_quietly -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=localhost, OU=daemon stand-in" -ext SAN=dns:localhost,ip:127.0.0.1 \
    -storetype JKS -keystore "$DIR/standin.jks" -storepass standin -keypass standin
keytool_quietly -exportcert -alias standin -keystore "$DIR/standin.jks" -storepass standin \
    -file "$DIR/standin.cer"
keytool_quietly -importcert -noprompt -alias standin -file "$DIR/standin.cer" \
    -storetype JKS -keystore "$DIR/client/armcacerts" -storepass changeit
keytool_quietly -importcert -noprompt -alias standin -file "$DIR/standin.cer" \
    -storetype JKS -keystore "$DIR/client/clientstore" -storepass CLIENT_KEYSTORE_PASSWORD
echo "key stores made in $DIR"
