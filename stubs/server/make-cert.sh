#!/bin/sh
# Makes the school server stand-in's TLS key and certificate (run by the build):
#   target/server.p12      PKCS12 key store the server uses (alias school, password changeit)
#   target/server.crt      the certificate
#   target/truststore.p12  PKCS12 trust store holding it, for the JVM that runs the app
#                          (-Djavax.net.ssl.trustStore=... -Djavax.net.ssl.trustStorePassword=changeit)
# The certificate names every host in ./hosts (the app's *.example hosts), localhost and 127.0.0.1.
set -e
cd "$(dirname "$0")"
mkdir -p target
rm -f target/server.p12 target/server.crt target/truststore.p12
SAN=$(awk '!/^#/ && NF >= 2 { for (i = 2; i <= NF; i++) printf "dns:%s,", $i }' hosts)ip:127.0.0.1
keytool -genkeypair -alias school -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=webapi.school.example, O=School server stand-in" -ext "SAN=$SAN" \
  -storetype PKCS12 -keystore target/server.p12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias school -keystore target/server.p12 -storepass changeit -file target/server.crt
keytool -importcert -noprompt -alias school -file target/server.crt \
  -storetype PKCS12 -keystore target/truststore.p12 -storepass changeit
