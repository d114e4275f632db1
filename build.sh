# Android's build steps that Maven lacks: unpack AARs, link resources, compile Capacitor.
set -e
mvn -q dependency:copy-dependencies
c=node_modules/@capacitor/android/capacitor/src/main
for a in target/dependency/*.aar; do
    d=${a%.aar}
    unzip -qo $a -d $d
    unzip -qo $d/classes.jar -d target/classes
    p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
sed -i 's/<id name=/<item type="id" name=/' target/dependency/*/res/values/values.xml
mkdir -p target/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $c/res \
    $(ls -d target/dependency/*/res | sed 's/^/-S /') -A src/main/assets -A $c/assets \
    -I target/dependency/android-all-*.jar -J target/r -F target/app.ap_ \
    --custom-package com.getcapacitor.android --extra-packages ${p#:}
javac -d target/classes -cp "target/classes:target/dependency/*" $(find $c/java target/r -name '*.java')
