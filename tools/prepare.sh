#!/bin/bash
# Run by Maven before compiling: fetches the Android libraries of tools/deps.txt without
# transitive resolution, puts their classes into target/classes and links the app's and the
# libraries' resources with Debian's aapt into R.java and target/resources.ap_.
set -e
mkdir -p target && cd target
if [ ! deps.done -nt ../tools/deps.txt ]; then
  deps=$(awk '{for (i = 3; i <= NF; i++) { a = $i; t = "aar"; v = $2
    if (sub(/\.jar$/, "", a)) t = "jar"
    if (split(a, p, ":") == 2) { a = p[1]; v = p[2] }
    printf "<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>", $1, a, v, t }}' ../tools/deps.txt)
  echo "<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>$deps</dependencies></project>" > deps-pom.xml
  rm -rf deps aar classes
  mvn -q -B -f deps-pom.xml dependency:copy-dependencies -DoutputDirectory="$PWD/deps" -Dmdep.prependGroupId=true
  mkdir -p aar classes
  for f in deps/*; do
    jars=$f
    if [[ $f == *.aar ]]; then
      d=aar/$(basename "$f" .aar); unzip -qo "$f" -d "$d"; jars=$(ls "$d"/classes.jar "$d"/libs/*.jar 2>/dev/null || true)
      [ -d "$d/res" ] && find "$d/res" -name '*.xml' -exec sed -i '/android:lStar/d; s/<id name=/<item type="id" name=/g' {} +
    fi
    for j in $jars; do unzip -qqo "$j" -x module-info.class 'META-INF/versions/*' -d classes 2>/dev/null; done
  done
  touch deps.done
fi
res=""; pkgs=""
for d in aar/*; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  [ -s "$d/R.txt" ] && pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ --extra-packages "${pkgs#:}"
