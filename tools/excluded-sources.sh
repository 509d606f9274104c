#!/bin/bash
# Recomputes build/excluded-sources.txt: compiles every source of src/main/java and stubs/ (but the
# folders the list names) with kotlinc and javac, drops the files with errors round by round until the
# rest compiles, and writes the list's folder lines and comments followed by the files dropped.
# Kotlin settles first: kotlinc writes nothing while any .kt file fails. Logs stay in target/excluded/.
# usage (from the project's root, after a Maven build has fetched the plugins): bash tools/excluded-sources.sh
set -u
cd "$(dirname "$0")/.."
W=$PWD/target/excluded; rm -rf target; mkdir -p $W
mvn -B -q generate-sources >/dev/null || exit 1
mvn -B -q dependency:build-classpath -Dmdep.outputFile=$W/cp.txt >/dev/null || exit 1
LIBCP="$(tr ':' '\n' < $W/cp.txt | grep -v '\.aar$' | paste -sd:)"
AARCP=$W/aarclasses; cp -r target/classes $AARCP
SRC=$W/src; mkdir -p $SRC; cp -r src/main/java/. $SRC/; [ -d stubs ] && cp -r stubs/. $SRC/
for d in $(grep -E '^[^#].*/$' build/excluded-sources.txt); do rm -rf $SRC/$d; done
# lines "path  # reason" stay out whatever compiles
for f in $(grep -E '^[^#]+#' build/excluded-sources.txt | sed 's/ *#.*//'); do rm -f $SRC/$f; done
M=~/.m2/repository/org/jetbrains
KC="$M/kotlin/kotlin-compiler-embeddable/2.2.21/kotlin-compiler-embeddable-2.2.21.jar:$M/kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar:$M/kotlin/kotlin-script-runtime/2.2.21/kotlin-script-runtime-2.2.21.jar:$M/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$M/kotlin/kotlin-daemon-embeddable/2.2.21/kotlin-daemon-embeddable-2.2.21.jar:$M/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M/annotations/13.0/annotations-13.0.jar:$M/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar"
find $SRC -name '*.java' | sed "s|^$SRC/||" | sort > $W/curj.txt
find $SRC -name '*.kt' | sed "s|^$SRC/||" | sort > $W/curk.txt
: > $W/failing.txt
for round in $(seq 1 40); do
  # kotlin
  krc=0; nk=0
  if [ -s $W/curk.txt ]; then
    rm -rf $W/kout; mkdir -p $W/kout $W/jsrc; rm -rf $W/jsrc/*
    (cd $SRC && tar cf - -T $W/curj.txt) | (cd $W/jsrc && tar xf -)
    cp -r target/generated-sources/aapt/. $W/jsrc/
    java -Xmx8g -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -jvm-target 17 -nowarn -d $W/kout -cp "$AARCP:$LIBCP" $(sed "s|^|$SRC/|" $W/curk.txt) $W/jsrc > $W/kotlinc.log 2>&1
    krc=$?
    grep -oE "^[^ ]*excluded/src/[^:]+\.kt:[0-9]+:[0-9]+: error" $W/kotlinc.log | sed -E "s|^.*excluded/src/||; s|:[0-9]+:[0-9]+: error||" | sort -u > $W/badk.txt
    nk=$(wc -l < $W/badk.txt)
    if [ $krc -ne 0 ] && [ $nk -eq 0 ]; then echo "kotlinc failed without file errors"; tail -20 $W/kotlinc.log; exit 1; fi
    cat $W/badk.txt >> $W/failing.txt
    comm -23 $W/curk.txt $W/badk.txt > $W/t; mv $W/t $W/curk.txt
    # kotlin output is empty while any .kt fails: settle kotlin first, then judge java files
    if [ $krc -ne 0 ]; then echo "round $round kotlin only: badk=$nk"; continue; fi
  fi
  # java
  rm -rf $W/out; mkdir -p $W/out
  (sed "s|^|$SRC/|" $W/curj.txt; find target/generated-sources/aapt -name '*.java') > $W/args.txt
  javac -J-Xmx8g -d $W/out -cp "$W/kout:$AARCP:$LIBCP" -proc:none -Xmaxerrs 1000000 -XDshould-stop.ifError=FLOW -nowarn -encoding UTF-8 -implicit:none @$W/args.txt > $W/javac.log 2>&1
  rc=$?
  grep -oE "^[^ ]*excluded/src/[^:]+\.java:[0-9]+: error" $W/javac.log | sed -E "s|^.*excluded/src/||; s|:[0-9]+: error||" | sort -u > $W/bad.txt
  n=$(wc -l < $W/bad.txt); echo "round $round krc=$krc badk=$nk rc=$rc java=$(wc -l < $W/curj.txt) kt=$(wc -l < $W/curk.txt) bad=$n"
  cp $W/javac.log $W/javac.round$round.log; cp $W/kotlinc.log $W/kotlinc.round$round.log 2>/dev/null
  if [ $rc -eq 0 ] && [ $nk -eq 0 ]; then break; fi
  if [ $rc -ne 0 ] && [ $n -eq 0 ]; then echo "javac failed without file errors"; tail -20 $W/javac.log; exit 1; fi
  cat $W/bad.txt >> $W/failing.txt
  comm -23 $W/curj.txt $W/bad.txt > $W/t; mv $W/t $W/curj.txt
done
sort -u $W/failing.txt -o $W/failing.txt
grep -E '^#|/$|^[^#]+#' build/excluded-sources.txt > $W/header.txt
cat $W/header.txt $W/failing.txt > build/excluded-sources.txt
rm -rf target/generated-sources/app
echo "$(wc -l < $W/curj.txt) Java and $(wc -l < $W/curk.txt) Kotlin files compile; $(wc -l < $W/failing.txt) stay out"
