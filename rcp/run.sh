#!/bin/bash
# Builds Database Analyzer 6.0 and starts it in its Eclipse 4.30 host, from the project root (the
# plug-in's relative paths: conf/, output/, libs/). Under xvfb-run when there is no display.
# Arguments are passed on to the launcher; the JVM's exit code is the application's.
set -e
cd "$(dirname "$0")/.."
if [ "${SKIP_BUILD:-}" != "1" ]; then
	mvn -q install -DskipTests
	mvn -q -f rcp/pom.xml package
fi
PRODUCT=rcp/product/target/product
RUN=rcp/target/run
rm -rf "$RUN/configuration"; mkdir -p "$RUN/configuration"
sed "s|PLUGIN_DIRECTORY|$PWD|" "$PRODUCT/configuration/config.ini" > "$RUN/configuration/config.ini"
set -- java -jar "$PRODUCT/plugins/org.eclipse.equinox.launcher.jar" -framework org.eclipse.osgi.jar \
	-configuration "$RUN/configuration" -data "$RUN/workspace" \
	-application DatabaseAnalyzerPlugin.application -consoleLog -nosplash "$@"
if [ -z "${DISPLAY:-}" ]; then
	exec xvfb-run -a -s "-screen 0 1280x1024x24" "$@"
fi
exec "$@"
