#!/bin/bash
# Starts the program: the stand-in REST and chat servers (stubs/), each as its own process, then
# the manifest's launcher activity under Robolectric, its screen written to target/screen.png and
# its visible text to target/screen.txt.
set -e
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
classpath="target/test-classes:$(cat target/classpath.txt)"
java -cp "$classpath" stubserver.AppServer &
server=$!
java -cp "$classpath" stubchat.ChatServer &
chat=$!
trap 'kill $server $chat' EXIT
mvn -B -q surefire:test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
cat target/screen.txt
echo "Screen: target/screen.png"
