// Android build glue for a plain-Maven build: AAR unpacking, resource fix-ups for aapt1,
// a stub of the newer framework resources, the aapt run and library R classes.
// Runs as a single-file source program (JDK 11+): java tools/AndroidBuild.java key=value ...
// Needs only the JDK and Debian's aapt (+ android-framework-res).
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs the build steps in main in a fixed order; the parsed key=value arguments sit in opt, which
 * main fills before any step reads it through o.
 */
public class AndroidBuild {
  /**
   * Filled once at the start of main; when a key is passed twice, the later value replaces the
   * earlier one.
   */
  static Map<String, String> opt = new HashMap<>();

  /**
   * An argument given as "key=" returns the empty string, not the default, because getOrDefault
   * only falls back when the key is absent.
   */
  static String o(String k, String d) { return opt.getOrDefault(k, d); }

  public static void main(String[] args) throws Exception {
    // Splits at the first '=', so a value may itself contain '='; an argument with no '=' makes
    // substring throw before any work starts.
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    Path target = Paths.get(o("target", "target"));
    // classes and testClasses default to folders under target, so passing only target moves all
    // three.
    Path classes = Paths.get(o("classes", target.resolve("classes").toString()));
    Path testClasses = Paths.get(o("testClasses", target.resolve("test-classes").toString()));
    long t0 = System.currentTimeMillis();
    // 0. sources: copy src/main/java and stubs/ less the files and folders listed in build/excluded-sources.txt
    if (opt.containsKey("sources")) syncSources(o("sources", "").split(","), Paths.get(o("excludes", "")), target.resolve("generated-sources/app"));
    // 1. AARs: unpack, put their classes.jar + libs/*.jar contents into target/classes (test AARs: test-classes)
    List<Path> mainAars = unpackAars(target.resolve("aar-files/main"), target.resolve("aar/main"), classes);
    // Test AARs only feed test-classes: their unpacked folders are not kept, so they add no
    // resources and no library R classes.
    unpackAars(target.resolve("aar-files/test"), target.resolve("aar/test"), testClasses);
    // 2. resources: copy app res + AAR res, fix aapt2-only syntax for aapt1
    // AAR res folders qualified -vNN with NN above this are left out (99: keep all; 29 if no framework stub is used)
    int maxApi = Integer.parseInt(o("dropQualifiersAbove", "99"));
    List<Path> resIn = new ArrayList<>();
    // Only folders that exist are kept, so a missing src/main/res leaves appDirs at 0, which also
    // turns off the type-id swap below.
    for (String r : o("res", "src/main/res").split(",")) if (Files.isDirectory(Paths.get(r))) resIn.add(Paths.get(r));
    // The app's folders come first in resIn; comparing an index with appDirs tells app folders
    // from AAR folders in the loop below.
    int appDirs = resIn.size();
    // extraPkgs and libRTxt are filled together, so index i of one belongs to index i of the other
    // when the R classes are written.
    List<String> extraPkgs = new ArrayList<>();
    List<Path> libRTxt = new ArrayList<>();
    // linkAarRes=false: the app's res already holds the libraries' resources;
    // the AARs then only contribute classes and the symbol lists (R.txt) of their R classes
    boolean linkAarRes = Boolean.parseBoolean(o("linkAarRes", "true"));
    for (Path aar : mainAars) {
      // An AAR's res joins the link only with linkAarRes on, and always after the app's folders.
      if (linkAarRes && Files.isDirectory(aar.resolve("res"))) resIn.add(aar.resolve("res"));
      Path mf = aar.resolve("AndroidManifest.xml");
      // An AAR gets an R class only if it has a manifest and a non-empty R.txt; an empty R.txt has
      // no symbols to write.
      if (Files.exists(mf) && Files.exists(aar.resolve("R.txt")) && Files.size(aar.resolve("R.txt")) > 0) {
        // Takes the first package="..." in the manifest text; an AAR whose manifest has none gets
        // no R class.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(mf));
        if (m.find()) { extraPkgs.add(m.group(1)); libRTxt.add(aar); }
      }
    }
    Path resOut = target.resolve("res");
    // target/res is rebuilt on every run, so folders dropped since the last run do not linger in
    // the link.
    deleteTree(resOut);
    List<Path> resDirs = new ArrayList<>();
    for (int i = 0; i < resIn.size(); i++) {
      // The index prefix keeps folders unique and in resIn order; e.g. the first app folder
      // becomes 0-app and the third entry, taken from aar/main/foo/res, becomes 2-foo.
      Path d = resOut.resolve(i + "-" + (i < appDirs ? "app" : resIn.get(i).getParent().getFileName().toString()));
      // App folders are copied whole; AAR folders lose their -vNN folders above maxApi.
      copyTree(resIn.get(i), d, i < appDirs ? Integer.MAX_VALUE : maxApi);
      resDirs.add(d);
    }
    // Rewrites act on the copies under target/res, so the source res folders stay as they are.
    fixResources(resDirs);
    // aapt1 aborts ("First type is not attr!") unless type 0x01 is attr; public.xml from an aapt2-built APK
    // usually has anim=0x01, attr=0x04. Link with the two type ids swapped, then swap them back in the output.
    int[] typeMap = appDirs == 0 ? null : attrFirstSwap(resDirs.get(0).resolve("values"));
    // 3. stub "android" package with framework resources newer than framework-res.apk (ids from android-all)
    Path framework = Paths.get(o("frameworkRes", "/usr/share/android-framework-res/framework-res.apk"));
    Path stub = null;
    // Built only when androidAll is passed; without it aapt links against framework-res.apk alone.
    if (opt.containsKey("androidAll")) stub = frameworkStub(framework, Paths.get(opt.get("androidAll")), target.resolve("android-stub"));
    // 4. aapt package: R.java for the app package, R.txt, resources apk
    Path genFinal = Paths.get(o("gen", target.resolve("generated-sources/aapt").toString()));
    Path gen = target.resolve("aapt/gen"); // written here, copied to genFinal only where changed (keeps javac incremental)
    // gen is emptied each run, so an R.java whose package is gone is no longer produced, and
    // syncTree then deletes its copy in genFinal.
    deleteTree(gen);
    Files.createDirectories(gen);
    // aapt writes its R.txt into this folder, which is where the remap and parseRTxt read it.
    Path symbols = target.resolve("aapt");
    Files.createDirectories(symbols);
    // -m makes aapt create package folders under -J; with several -S folders the first match from
    // left to right wins, so app resources take precedence over AAR ones, and --auto-add-overlay
    // lets later folders add resources the first does not declare.
    List<String> cmd = new ArrayList<>(List.of(o("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
        "-M", o("manifest", "src/main/AndroidManifest.xml"), "-I", framework.toString()));
    // The stub is a second -I, so framework names missing from framework-res.apk still resolve.
    if (stub != null) { cmd.add("-I"); cmd.add(stub.toString()); }
    for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
    Path assets = Paths.get(o("assets", "src/main/assets"));
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // The -F path uses the same option and default as the remapApk call below; both must name the
    // same file.
    cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", symbols.toString(), "-F", o("apk", target.resolve("resources.ap_").toString())));
    // Split on single spaces with no quoting, so no extra argument can contain a space.
    if (opt.containsKey("extraAaptArgs")) cmd.addAll(Arrays.asList(opt.get("extraAaptArgs").split(" ")));
    // run throws on a non-zero exit, so nothing below runs after a failed link.
    run(cmd);
    if (typeMap != null) {
      // Puts the swapped type ids back in the binary table and binary XML of the apk aapt just
      // wrote.
      remapApk(Paths.get(o("apk", target.resolve("resources.ap_").toString())), typeMap);
      // Files are collected before remapping, so every R.java under gen is rewritten once.
      try (Stream<Path> st = Files.walk(gen)) { for (Path f : st.filter(Files::isRegularFile).collect(Collectors.toList())) remapText(f, typeMap); }
      // R.txt is remapped as well, so the ids parsed into finalIds already match the apk.
      remapText(symbols.resolve("R.txt"), typeMap);
    }
    // 5. R classes of the libraries, from their R.txt, with the final ids
    Map<String, String> finalIds = parseRTxt(symbols.resolve("R.txt"));
    // Each library's R class takes its values from the app's linked R.txt, keyed by type and name,
    // so its ids agree with the apk rather than with the AAR's own R.txt.
    for (int i = 0; i < libRTxt.size(); i++) writeLibraryR(extraPkgs.get(i), libRTxt.get(i).resolve("R.txt"), finalIds, gen, o("package", ""));
    // Only changed files reach genFinal, so javac does not see untouched R.java files as new.
    syncTree(gen, genFinal);
    System.out.println("[android-build] " + mainAars.size() + " main AARs, " + resDirs.size() + " res dirs, "
        + libRTxt.size() + " library R classes, " + (System.currentTimeMillis() - t0) + " ms");
  }

  // ---------------------------------------------------------------- AARs
  static List<Path> unpackAars(Path from, Path to, Path classesOut) throws IOException {
    // A missing from folder yields an empty list, which the caller treats as no AARs.
    List<Path> out = new ArrayList<>();
    if (!Files.isDirectory(from)) return out;
    List<Path> aars;
    // Sorted by file name, so folder order, and with it resource precedence, is the same on every
    // run.
    try (Stream<Path> s = Files.list(from)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = to.resolve(name);
      // The folder is listed even when unpacking is skipped below, so later steps still read its
      // res, manifest and R.txt.
      out.add(dir);
      Path stamp = dir.resolve(".unpacked");
      Path classesStamp = classesOut.resolve("META-INF/aar/" + name);
      // Skips the AAR when both markers exist and the folder marker is no older than the AAR; the
      // marker in classesOut is checked too, since that folder can be emptied separately from dir.
      if (Files.exists(stamp) && Files.exists(classesStamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) continue;
      // A stale unpack is removed first, so files the new AAR no longer has do not survive.
      deleteTree(dir);
      Files.createDirectories(dir);
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          boolean jar = n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"));
          if (jar) {
            // The inner jar is streamed straight into classesOut; a class with the same name in a
            // later jar overwrites an earlier one.
            try (InputStream in = z.getInputStream(e)) { unzipClasses(in, classesOut); }
          } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
            // Only res/, assets/, the manifest and R.txt are extracted; any other entry that is
            // not a jar is dropped.
            Path f = dir.resolve(n);
            Files.createDirectories(f.getParent());
            try (InputStream in = z.getInputStream(e)) { Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING); }
          }
        }
      }
      // Markers are written only after every entry is extracted, so an interrupted unpack is
      // redone on the next run.
      Files.createDirectories(classesStamp.getParent());
      Files.writeString(classesStamp, aar.toString());
      Files.writeString(stamp, "");
    }
    return out;
  }

  static void unzipClasses(InputStream jar, Path out) throws IOException {
    // zin is not closed here; closing it would close the caller's stream, which the caller's try
    // block closes instead.
    ZipInputStream zin = new ZipInputStream(jar);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String n = e.getName();
      // Skipping jar manifests, module descriptors and the versioned folders keeps one jar's copy
      // from overwriting another's and leaves only the base class files.
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")) continue;
      Path f = out.resolve(n);
      Files.createDirectories(f.getParent());
      // Copying from zin reads only the current entry, which getNextEntry then moves past.
      Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  // ---------------------------------------------------------------- resources
  static final Pattern QUAL_V = Pattern.compile("-v(\\d+)(?:-|$)");

  /**
   * Skips every top-level folder whose -vNN qualifier exceeds maxApi; e.g. with maxApi 29,
   * values-v31 is left out, while values-v29 and values-night-v29 are kept.
   */
  static void copyTree(Path from, Path to, int maxApi) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        Path rel = from.relativize(p);
        // rel is empty for the root itself; only the first name, the type folder, is tested, so
        // every file inside a skipped folder is skipped as well.
        if (rel.getNameCount() >= 1 && !rel.toString().isEmpty()) {
          Matcher m = QUAL_V.matcher(rel.getName(0).toString());
          // The digits must be followed by '-' or the end of the name, so values-v21 matches and
          // values-v21x does not.
          if (m.find() && Integer.parseInt(m.group(1)) > maxApi) continue;
        }
        Path d = to.resolve(rel.toString());
        // Files.walk yields a folder before its contents, so each folder exists before its files
        // are copied into it.
        if (Files.isDirectory(p)) Files.createDirectories(d);
        else Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * Captures a macro's name and its body up to the first closing tag; DOTALL lets the body span
   * lines.
   */
  static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);

  /** Rewrites of aapt2-only syntax that aapt1 (Debian's aapt 10) rejects. */
  static void fixResources(List<Path> resDirs) throws IOException {
    List<Path> xml = new ArrayList<>();
    for (Path r : resDirs) try (Stream<Path> s = Files.walk(r)) { s.filter(p -> p.toString().endsWith(".xml")).forEach(xml::add); }
    Map<String, String> macros = new HashMap<>();
    // Macros from all values folders are gathered before any file is rewritten, so a reference may
    // use a macro defined in another folder; a name defined twice keeps the one read last.
    for (Path f : xml) if (f.getParent().getFileName().toString().startsWith("values")) {
      Matcher m = MACRO.matcher(read(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    for (Path f : xml) {
      // o keeps the original text, so a file is written only when a rewrite changed it.
      String s = read(f), o = s;
      boolean values = f.getParent().getFileName().toString().startsWith("values");
      if (values) {
        // Definitions are removed only after the collection pass, so their bodies are already in
        // macros.
        s = MACRO.matcher(s).replaceAll("");
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // Both the self-closing and the empty-element form of an id become an untyped item of type
        // id.
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // Drops format from a redeclared android: attribute, but only when format is written
        // before name.
        s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        // A dimen whose text ends in % becomes an item; e.g. <dimen name="w">50%</dimen> becomes
        // <item name="w" type="dimen">50%</item>.
        s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
      } else {
        // Outside values, every quoted @id/ reference becomes @+id/, so aapt declares the id where
        // it is used.
        s = s.replace("\"@id/", "\"@+id/");
      }
      if (s.contains("@macro/")) {
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
        m.appendTail(sb);
        s = sb.toString();
      }
      if (!s.equals(o)) Files.writeString(f, s);
    }
  }

  // ---------------------------------------------------------------- framework stub
  static Path frameworkStub(Path framework, Path androidAll, Path dir) throws Exception {
    Path apk = dir.resolve("android-stub.apk");
    // The stub is reused while it is strictly newer than the androidAll jar; a new
    // framework-res.apk alone does not rebuild it.
    if (Files.exists(apk) && Files.getLastModifiedTime(apk).compareTo(Files.getLastModifiedTime(androidAll)) > 0) return apk;
    Set<String> known = new HashSet<>();
    Process p = new ProcessBuilder(o("aapt", "aapt"), "dump", "resources", framework.toString()).redirectErrorStream(true).start();
    // Matches only ids of the 0x01 package; the type is lowercase letters and the name runs up to
    // the colon.
    Pattern spec = Pattern.compile("spec resource 0x01[0-9a-f]{6} android:([a-z]+)/(\\S+):");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      // Entries are kept as "type/name", the same key the field loop below checks.
      for (String l; (l = r.readLine()) != null; ) { Matcher m = spec.matcher(l); if (m.find()) known.add(m.group(1) + "/" + m.group(2)); }
    }
    // The exit code is not checked; known holds whatever lines were read.
    p.waitFor();
    StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
    int n = 0;
    // Loaded with the platform loader as parent, so the android.R classes come from the androidAll
    // jar alone.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, ClassLoader.getPlatformClassLoader())) {
      for (String type : new String[] {"attr", "color", "dimen", "string", "id", "integer", "bool"}) {
        Class<?> c = Class.forName("android.R$" + type, false, cl);
        // the type's usual type byte; ids in other ranges (e.g. 0x01b7xxxx, staged "flagged" APIs) are skipped
        Map<Integer, Integer> typeBytes = new HashMap<>();
        // Counts the fields of each type byte, the third byte of the id; e.g. 0x01010000 counts
        // for 0x01.
        for (java.lang.reflect.Field f : c.getFields()) if (f.getType() == int.class) typeBytes.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
        // The most frequent type byte is taken as the type's own; fields with any other type byte
        // are left out below.
        int typeByte = Collections.max(typeBytes.entrySet(), Map.Entry.comparingByValue()).getKey();
        for (java.lang.reflect.Field f : c.getFields()) {
          // Names that framework-res.apk already has are skipped, so the stub holds only the newer
          // resources.
          if (f.getType() != int.class || known.contains(type + "/" + f.getName())) continue;
          int id = f.getInt(null);
          if (((id >> 16) & 0xff) != typeByte) continue;
          String name = f.getName();
          switch (type) {
            // Each type gets a placeholder value; only the names and the pinned ids in public.xml
            // matter for linking.
            case "attr": values.append("<attr name=\"").append(name).append("\"/>\n"); break;
            case "color": values.append("<color name=\"").append(name).append("\">#ff000000</color>\n"); break;
            case "dimen": values.append("<dimen name=\"").append(name).append("\">0dp</dimen>\n"); break;
            case "string": values.append("<string name=\"").append(name).append("\">x</string>\n"); break;
            case "id": values.append("<item type=\"id\" name=\"").append(name).append("\"/>\n"); break;
            case "integer": values.append("<integer name=\"").append(name).append("\">0</integer>\n"); break;
            case "bool": values.append("<bool name=\"").append(name).append("\">false</bool>\n"); break;
          }
          // Pins each name to its android-all id, so apps linked against the stub get the real
          // framework ids.
          pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
          n++;
        }
      }
    }
    // The old stub is deleted only after the reflection pass succeeded.
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("res/values/stub.xml"), values + "</resources>\n");
    Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    // -x makes aapt give the package id 0x01 instead of 0x7f, which the pinned framework ids need.
    run(List.of(o("aapt", "aapt"), "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", dir.resolve("res").toString(), "-F", apk.toString()));
    System.out.println("[android-build] framework stub: " + n + " resources newer than " + framework.getFileName());
    return apk;
  }

  // ---------------------------------------------------------------- library R classes
  static Map<String, String> parseRTxt(Path rtxt) throws IOException {
    // Insertion order keeps R.txt's order, so writeLibraryR emits fields of one type in file
    // order.
    Map<String, String> m = new LinkedHashMap<>();
    for (String l : Files.readAllLines(rtxt)) {
      // Splits into at most four parts, so array values keep their spaces; e.g. "int[] styleable
      // Foo { 0x7f010000, 0x7f010001 }" maps "styleable Foo" to "int[] { 0x7f010000, 0x7f010001
      // }", and shorter lines are ignored.
      String[] p = l.split(" ", 4);
      if (p.length == 4) m.put(p[1] + " " + p[2], p[0] + " " + p[3]); // "type name" -> "int value" / "int[] { ... }"
    }
    return m;
  }

  static void writeLibraryR(String pkg, Path rtxt, Map<String, String> finalIds, Path gen, String appPkg) throws IOException {
    // A library whose package equals the package option gets no class here, so an R.java aapt
    // wrote at that path is not replaced.
    if (pkg.equals(appPkg)) return;
    // Sorted by type name, so the nested classes come out in the same order on every run.
    Map<String, StringBuilder> types = new TreeMap<>();
    int missing = 0;
    // Only symbols the library's R.txt lists are emitted, each with its value from the app's
    // table.
    for (String key : parseRTxt(rtxt).keySet()) {
      String v = finalIds.get(key);
      if (v == null) { missing++; continue; } // not in the linked table (dropped folder, or shrunk away in a decoded APK)
      String[] tn = key.split(" ");
      // substring(4) drops "int " and substring(6) drops "int[] "; e.g. "int 0x7f040001" gives "=
      // 0x7f040001;", and an empty "{ }" is written as "{}".
      boolean arr = v.startsWith("int[]");
      types.computeIfAbsent(tn[0], k -> new StringBuilder()).append("    public static ").append(arr ? "final int[] " : "final int ")
          .append(tn[1]).append(" = ").append(arr ? v.substring(6).replace("{ }", "{}") : v.substring(4)).append(";\n");
    }
    StringBuilder sb = new StringBuilder("// generated from R.txt by tools/AndroidBuild.java\npackage " + pkg + ";\npublic final class R {\n");
    for (Map.Entry<String, StringBuilder> e : types.entrySet())
      sb.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
    sb.append("}\n");
    // Symbols the linked table lacks are counted and reported once per package instead of failing
    // the build.
    if (missing > 0) System.out.println("[android-build] " + pkg + ".R: " + missing + " symbols of its R.txt are not in the linked table (left out)");
    // The file goes under gen in its package's folders, beside aapt's own output.
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb.toString());
  }


  // ---------------------------------------------------------------- type-id swap for aapt1
  static final Pattern PUBLIC = Pattern.compile("<public\\s+type=\"([a-z]+)\"\\s+name=\"[^\"]*\"\\s+id=\"0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})\"");

  /** If the public*.xml files pin a type other than attr at 0x01 (or attr elsewhere), rewrite them so that attr is
   *  0x01 for aapt, and return the type-byte permutation (an involution) to undo it afterwards; else null. */
  static int[] attrFirstSwap(Path valuesDir) throws IOException {
    // the pins stand in public.xml and in the parts' public_*.xml files: all of them are read and rewritten
    List<Path> publicXmls = new ArrayList<>();
    if (Files.isDirectory(valuesDir)) try (Stream<Path> st = Files.list(valuesDir)) {
      // Reads public.xml and public_*.xml directly in valuesDir, sorted so that the first pin of a
      // type, which putIfAbsent keeps, comes from a fixed order.
      st.filter(f -> f.getFileName().toString().matches("public(_.*)?\\.xml")).sorted().forEach(publicXmls::add);
    }
    // With no pinning files there is nothing to swap.
    if (publicXmls.isEmpty()) return null;
    Map<String, Integer> typeIds = new HashMap<>();
    Matcher m;
    for (Path publicXml : publicXmls) {
      m = PUBLIC.matcher(read(publicXml));
      while (m.find()) typeIds.putIfAbsent(m.group(1), Integer.parseInt(m.group(2), 16));
    }
    Integer attr = typeIds.get("attr");
    boolean otherAt1 = typeIds.entrySet().stream().anyMatch(e -> e.getValue() == 1 && !e.getKey().equals("attr"));
    // No swap when attr sits at 0x01 or is unpinned while no other type holds 0x01.
    if ((attr == null || attr == 1) && !otherAt1) return null;
    // If attr is unpinned but another type holds 0x01, attr takes the lowest unpinned byte from 2
    // up; e.g. pins anim=0x01 and color=0x02 give a = 0x03.
    int a = attr != null ? attr : IntStream.range(2, 256).filter(i -> !typeIds.containsValue(i)).findFirst().getAsInt();
    int[] map = new int[256];
    for (int i = 0; i < 256; i++) map[i] = i;
    // Identity except 0x01 and a trade places, so applying the map twice restores every byte; e.g.
    // attr=0x04 maps 0x01 to 0x04 and 0x04 to 0x01.
    map[1] = a; map[a] = 1;
    for (Path publicXml : publicXmls) {
      m = PUBLIC.matcher(read(publicXml));
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        int t = Integer.parseInt(m.group(2), 16);
        // Rebuilds the match with the mapped type byte and restores the closing quote the pattern
        // consumed; e.g. id="0x7f040012" with a = 4 becomes id="0x7f010012".
        String repl = m.group(0).substring(0, m.start(2) - m.start()) + String.format("%02x", map[t]) + m.group(3) + "\"";
        m.appendReplacement(sb, Matcher.quoteReplacement(repl));
      }
      m.appendTail(sb);
      // Every pinning file is rewritten, even one the map left unchanged.
      Files.writeString(publicXml, sb.toString());
    }
    System.out.println(String.format("[android-build] public.xml: attr is 0x%02x, not 0x01: linking with types 0x01 and 0x%02x swapped, swapping back after", a, a));
    return map;
  }

  static int remapId(int id, int[] map) {
    // Only ids whose first byte is 0x7f change; framework and other ids pass through.
    if ((id >>> 24) != 0x7f) return id;
    int t = (id >> 16) & 0xff;
    // The mask clears the type byte before the new one is ORed in; e.g. with map[4] = 1,
    // 0x7f040012 becomes 0x7f010012.
    return t == map[t] ? id : (id & 0xff00ffff) | (map[t] << 16);
  }

  static void remapText(Path f, int[] map) throws IOException {
    // Every 0x7f literal with six hex digits gets its type byte mapped, which covers ids in R.java
    // and R.txt; the new byte is written in lowercase.
    Matcher m = Pattern.compile("0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})").matcher(read(f));
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, String.format("0x7f%02x%s", map[Integer.parseInt(m.group(1), 16)], m.group(2)));
    m.appendTail(sb);
    Files.writeString(f, sb.toString());
  }

  static void remapApk(Path apk, int[] map) throws IOException {
    // The copy goes to a sibling file that replaces the apk only once every entry is written.
    Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
    try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
      for (ZipEntry e : Collections.list(in.entries())) {
        byte[] b;
        try (InputStream is = in.getInputStream(e)) { b = is.readAllBytes(); }
        // Multi-byte fields of the resource files are read and written little-endian.
        java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        if (e.getName().equals("resources.arsc")) remapArsc(bb, map);
        else if (e.getName().endsWith(".xml") && b.length > 8 && bb.getShort(0) == 0x0003) remapXml(bb, 0, map);
        ZipEntry ne = new ZipEntry(e.getName());
        // A stored entry needs its size and CRC before writing; a deflated entry gets them from
        // the stream.
        if (e.getMethod() == ZipEntry.STORED) {
          CRC32 crc = new CRC32(); crc.update(b);
          ne.setMethod(ZipEntry.STORED); ne.setSize(b.length); ne.setCompressedSize(b.length); ne.setCrc(crc.getValue());
        }
        out.putNextEntry(ne); out.write(b); out.closeEntry();
      }
    }
    Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
  }

  static void remapValue(java.nio.ByteBuffer b, int valueAt, int[] map) { // Res_value: size(2) res0(1) dataType(1) data(4)
    int type = b.get(valueAt + 3) & 0xff;
    // Only these four data types have their data run through remapId; a plain integer that looks
    // like an id is left alone.
    if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) b.putInt(valueAt + 4, remapId(b.getInt(valueAt + 4), map));
  }

  static void remapArsc(java.nio.ByteBuffer b, int[] map) {
    // The table header size is at offset 2 and the total size at 4, so the walk starts after the
    // header and stops at the table's end.
    int pos = b.getShort(2) & 0xffff, end = b.getInt(4);
    while (pos < end) {
      int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
      // Only a 0x0200 chunk whose id at offset 8 is 0x7f is remapped; every other chunk is skipped
      // by its size.
      if (type == 0x0200 && b.getInt(pos + 8) == 0x7f) remapPackage(b, pos, map);
      pos += size;
    }
  }

  static void remapPackage(java.nio.ByteBuffer b, int pkg, int[] map) {
    int headerSize = b.getShort(pkg + 2) & 0xffff, pkgEnd = pkg + b.getInt(pkg + 4);
    // type names: typeStrings[id-1] is the name of type id; swap the string offsets
    int ts = pkg + b.getInt(pkg + 8 + 4 + 256);
    int tsHeader = b.getShort(ts + 2) & 0xffff, count = b.getInt(ts + 8);
    int[] offs = new int[count];
    // The offsets are copied first, so the writes below read the old order.
    for (int i = 0; i < count; i++) offs[i] = b.getInt(ts + tsHeader + 4 * i);
    // The name of type i+1 moves to slot map[i+1]-1; e.g. with a = 4, index 3 (attr) goes to slot
    // 0 and index 0 to slot 3, and a slot past count is left alone.
    for (int i = 0; i < count; i++) { int j = map[i + 1] - 1; if (j < count) b.putInt(ts + tsHeader + 4 * j, offs[i]); }
    for (int pos = pkg + headerSize; pos < pkgEnd; ) {
      int type = b.getShort(pos) & 0xffff, hs = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
      // For 0x0202 chunks only the type byte at offset 8 changes.
      if (type == 0x0202) b.put(pos + 8, (byte) map[b.get(pos + 8) & 0xff]);
      else if (type == 0x0201) {
        b.put(pos + 8, (byte) map[b.get(pos + 8) & 0xff]);
        // In 0x0201 chunks the flags sit at offset 9, the entry count at 12 and the start of the
        // entry data at 16, relative to the chunk.
        int flags = b.get(pos + 9) & 0xff, n = b.getInt(pos + 12), entriesStart = b.getInt(pos + 16);
        for (int i = 0; i < n; i++) {
          int off;
          // Three offset layouts: with flag 0x01 the high 16 bits hold offset/4, with 0x02 a
          // 16-bit offset/4 where 0xffff means no entry, else a 32-bit offset where -1 means no
          // entry.
          if ((flags & 0x01) != 0) off = (b.getInt(pos + hs + 4 * i) >>> 16) * 4;          // sparse
          else if ((flags & 0x02) != 0) { int o16 = b.getShort(pos + hs + 2 * i) & 0xffff; off = o16 == 0xffff ? -1 : o16 * 4; } // offset16
          else off = b.getInt(pos + hs + 4 * i);
          if (off == -1) continue;
          int e = pos + entriesStart + off, esize = b.getShort(e) & 0xffff, eflags = b.getShort(e + 2) & 0xffff;
          if ((eflags & 0x0008) != 0) continue; // compact entry: never written by aapt1
          if ((eflags & 0x0001) != 0) {                                     // bag: parent, count, maps
            // The parent id follows the 8-byte header and the map count follows it; each map is 12
            // bytes, a 4-byte key id then an 8-byte value, and both are remapped.
            b.putInt(e + 8, remapId(b.getInt(e + 8), map));
            int cnt = b.getInt(e + 12);
            for (int k = 0, mp = e + esize; k < cnt; k++, mp += 12) { b.putInt(mp, remapId(b.getInt(mp), map)); remapValue(b, mp + 4, map); }
          } else remapValue(b, e + esize, map);
        }
      }
      pos += size;
    }
  }

  static void remapXml(java.nio.ByteBuffer b, int start, int[] map) {
    // Offsets are relative to start; the header size is at start+2 and the total size at start+4.
    int pos = start + (b.getShort(start + 2) & 0xffff), end = start + b.getInt(start + 4);
    while (pos < end) {
      int type = b.getShort(pos) & 0xffff, hs = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
      // A 0x0180 chunk is a run of 4-byte ids after its header, each remapped in place.
      if (type == 0x0180) for (int p = pos + hs; p < pos + size; p += 4) b.putInt(p, remapId(b.getInt(p), map));
      else if (type == 0x0102) {
        // After a 0x0102 header the extension gives the attribute start at +8, the size of one
        // attribute at +10 and the count at +12; each attribute's typed value sits 12 bytes in.
        int ext = pos + hs, attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff, n = b.getShort(ext + 12) & 0xffff;
        for (int i = 0; i < n; i++) remapValue(b, ext + attrStart + i * attrSize + 12, map);
      } else if (type == 0x0104) remapValue(b, pos + hs + 4, map);
      // Every chunk is stepped over by its size, so unknown chunk types are skipped.
      pos += size;
    }
  }

  // ---------------------------------------------------------------- helpers
  /** Makes {@code to} equal to {@code from}, touching only files whose content differs. */
  static void syncTree(Path from, Path to) throws IOException {
    // keep collects every destination produced from from; the second pass deletes any other file
    // in to, while emptied folders stay.
    Set<Path> keep = new HashSet<>();
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path d = to.resolve(from.relativize(p).toString());
        keep.add(d);
        // Equal contents leave the file and its timestamp untouched.
        if (Files.exists(d) && Arrays.equals(Files.readAllBytes(p), Files.readAllBytes(d))) continue;
        Files.createDirectories(d.getParent());
        Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    // On the first run to does not exist yet, so there is nothing to delete.
    if (Files.exists(to)) try (Stream<Path> s = Files.walk(to)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!keep.contains(p)) Files.delete(p);
    }
  }
  static void run(List<String> cmd) throws Exception {
    // stderr is merged into stdout, so one reader drains both and the child cannot stall on a full
    // pipe.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    List<String> out = new ArrayList<>();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String l; (l = r.readLine()) != null; ) {
        // aapt warns for every look-up in the stub (its type has more entries than framework-res's): noise
        if (l.contains("is beyond type entryCount") || l.contains("entry count inconsistent")) continue;
        out.add(l);
        System.out.println(l);
      }
    }
    // A non-zero exit throws with the exit code and the whole command, which stops the build.
    if (p.waitFor() != 0) throw new RuntimeException("failed (" + p.exitValue() + "): " + String.join(" ", cmd));
  }

  /**
   * Reads the whole file as UTF-8.
   */
  static String read(Path f) throws IOException { return new String(Files.readAllBytes(f), StandardCharsets.UTF_8); }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    // Reverse order lists children before their parents, so each folder is empty when it is
    // deleted; a missing d is a no-op.
    try (Stream<Path> s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
  }

  // Copies every source file below the source folders that the exclude list does not name into out
  // (only changed files are written) and deletes the copies that are gone or excluded. The list has
  // one path a line, relative to its source folder; a line ending in '/' names a folder; '#' starts
  // a comment.
  static void syncSources(String[] srcs, Path excludes, Path out) throws IOException {
    List<String> ex = new ArrayList<>();
    // excludes must name a readable file whenever sources is passed.
    for (String l : Files.readAllLines(excludes)) {
      // Everything from '#' to the line's end is dropped before trimming, so comment-only and
      // blank lines add nothing.
      l = l.replaceAll("#.*", "").trim();
      if (!l.isEmpty()) ex.add(l);
    }
    Set<Path> keep = new HashSet<>();
    for (String dir : srcs) {
      Path src = Paths.get(dir);
      // A source folder that does not exist is skipped.
      if (!Files.isDirectory(src)) continue;
      try (Stream<Path> files = Files.walk(src)) {
        for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
          // Separators become '/', so list entries match on any OS.
          String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
          // An entry ending in '/' excludes everything below that folder; any other entry must
          // equal the file's relative path exactly, with no wildcards.
          if (ex.stream().anyMatch(e -> e.endsWith("/") ? rel.startsWith(e) : rel.equals(e))) continue;
          Path dst = out.resolve(rel);
          keep.add(dst);
          byte[] data = Files.readAllBytes(f);
          // Unchanged files are not rewritten; when two source folders hold the same relative
          // path, the later folder's file wins.
          if (Files.exists(dst) && Arrays.equals(data, Files.readAllBytes(dst))) continue;
          Files.createDirectories(dst.getParent());
          Files.write(dst, data);
        }
      }
    }
    if (Files.exists(out)) {
      try (Stream<Path> files = Files.walk(out)) {
        for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
          // Removes copies whose source is gone or now excluded; folders left empty stay.
          if (!keep.contains(f)) Files.delete(f);
        }
      }
    }
  }
}
