#!/usr/bin/env bash
# Run by Maven (pom.xml): puts the AARs' classes in target/classes, links the app's resources with
# theirs into target/resources.ap_ (Debian's aapt) and compiles the AARs' R classes.
set -eu
cd "$(dirname "$0")/target"
rm -rf aar r && mkdir -p aar classes r
res=() packages=()
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
  [ ! -d "$d/res" ] || res+=(-S "$d/res")
  packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_ -J r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm r/com/elsavik/software/whitescreen/R.java # the committed R.java is the app's R
javac -nowarn -d classes $(find r -name R.java)
