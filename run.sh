#!/usr/bin/env bash
# Builds Classic Racer and starts it in MicroEmulator's window with the 240x320 device,
# with the score server stand-in on this machine (port SCORE_PORT, 8765 by default).
# The game keeps its URLs: the emulator's JVM reaches the stand-in as its HTTP proxy.
set -euo pipefail
cd "$(dirname "$0")"
port="${SCORE_PORT:-8765}"
mvn -q package -DskipTests
mvn -q dependency:build-classpath -Dmdep.includeScope=provided -Dmdep.outputFile=target/emulator.classpath
java -cp target/test-classes ScoreServer "$port" &
server=$!
trap 'kill $server' EXIT
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" -cp "$(cat target/emulator.classpath)" \
    org.microemu.app.Main --device org/microemu/device/large/device.xml \
    --classpath target/ClassicRacer.jar ClassicRacer_N240_320
