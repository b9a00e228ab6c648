#!/bin/bash
# Starts one of the command line programs of Database Analyzer from the project root, after
# "mvn package" (or "mvn compile"): ./run.sh <main class> [arguments...]
cd "$(dirname "$0")"
exec java -cp "target/classes:$(cat target/classpath.txt)" "$@"
