#!/bin/sh
# pom.xml runs this with the AARs: their classes go to target/classes; aapt makes R for the app
# and the AARs, and target/app.apk for Robolectric.
set -e
cd target
mkdir -p aar generated-sources/r
res= pkgs=
for aar in "$@"; do
  d=aar/$(basename "$aar")
  unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d classes
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  if [ -d "$d/res" ]; then
    # aapt 1 knows no <id>.
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/; s#</id>#</item>#' {} +
    res="$res -S $d/res"
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F app.apk -S ../src/main/res $res
