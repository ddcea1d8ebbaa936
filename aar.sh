# Run in target/aar: unpack each AAR, put its classes in target/classes, compile all res with aapt.
S= P=
for a in *.aar; do
  d=${a%.aar}; mkdir -p $d ../classes; (cd $d && jar xf ../$a)
  [ -f $d/classes.jar ] && (cd ../classes && jar xf ../aar/$d/classes.jar)
  [ -d $d/res ] && S="$S -S $d/res" && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
mkdir -p ../generated-sources/r
exec aapt package -f -m --auto-add-overlay -M ../../src/main/AndroidManifest.xml -S ../../src/main/res $S \
  --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -J ../generated-sources/r -F ../app.ap_
