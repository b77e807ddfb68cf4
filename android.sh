#!/usr/bin/env bash
# Run by Maven before the compile: fetches the AndroidX AARs (Maven puts none on a class path), unpacks
# their classes into target/classes, and links the app's and the libraries' resources with Debian's aapt2.
set -eu
repo=$1 out=target/android
[ -f $out/done ] && exit 0
rm -rf $out && mkdir -p $out/flat target/classes
libs="androidx.activity:activity,activity-compose,activity-ktx:1.9.3
androidx.compose.ui:ui-android,ui-geometry-android,ui-graphics-android,ui-text-android,ui-unit-android,ui-util-android:1.7.6
androidx.compose.runtime:runtime-android,runtime-saveable-android:1.7.6
androidx.compose.foundation:foundation-android,foundation-layout-android:1.7.6
androidx.compose.animation:animation-android,animation-core-android:1.7.6
androidx.compose.material:material-icons-core-android,material-ripple-android:1.7.6
androidx.compose.material3:material3-android:1.3.1
androidx.core:core,core-ktx:1.13.1
androidx.lifecycle:lifecycle-livedata-core,lifecycle-runtime-android,lifecycle-runtime-compose-android,lifecycle-runtime-ktx-android,lifecycle-viewmodel-android,lifecycle-viewmodel-ktx,lifecycle-viewmodel-savedstate:2.8.3
androidx.savedstate:savedstate,savedstate-ktx:1.2.1
androidx.annotation:annotation-experimental:1.4.1
androidx.arch.core:core-runtime:2.2.0
androidx.autofill:autofill:1.0.0
androidx.customview:customview-poolingcontainer:1.0.0
androidx.emoji2:emoji2:1.3.0
androidx.graphics:graphics-path:1.0.1
androidx.interpolator:interpolator:1.0.0
androidx.tracing:tracing:1.0.0
androidx.versionedparcelable:versionedparcelable:1.1.1
androidx.test:monitor:1.8.0"
link=() packages=()
while IFS=: read -r group names version; do
  for name in ${names//,/ }; do
    aar=$repo/${group//.//}/$name/$version/$name-$version.aar dir=$out/aar/$name
    [ -f "$aar" ] || mvn -q dependency:get -Dmaven.repo.local="$repo" -Dtransitive=false -Dartifact=$group:$name:$version:aar
    mkdir -p $dir && unzip -qo "$aar" -d $dir
    unzip -qo $dir/classes.jar -d target/classes
    packages+=($(grep -o 'package="[^"]*' $dir/AndroidManifest.xml | cut -c10-))
    if [ -d $dir/res ]; then
      find $dir/res -name '*.xml' -exec sed -i '/android:lStar/d' {} +
      aapt2 compile --dir $dir/res -o $out/flat/$name.zip
      link+=(-R $out/flat/$name.zip)
    fi
  done
done <<< "$libs"
aapt2 compile --dir src/main/res -o $out/flat/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${link[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" --java $out/gen \
  -o $out/app.ap_ $out/flat/app.zip
# The app's own R is the given src/main/java/com/example/kronolink/R.java.
rm $out/gen/com/example/kronolink/R.java
javac -nowarn -d target/classes $(find $out/gen -name R.java)
touch $out/done
