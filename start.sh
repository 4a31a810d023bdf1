#!/bin/bash
# Starts the program under Robolectric: the manifest's launcher activity, its screen written to
# target/screen.png and its visible text to target/screen.txt.
set -e
cd "$(dirname "$0")"
mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
cat target/screen.txt
echo "Screen: target/screen.png"
