// Android step of the Maven build, run by exec-maven-plugin as
//   java build/AndroidBuild.java BASEDIR APP_PACKAGE MAX_RES_VERSION [FIXED_ID_TABLES]
// Copies src/main/java less the paths in build/excluded.txt into target/generated-sources/app (the pom's
// source folder), reads target/android/deps.txt (dependency:list), then:
//  1. checks the flat AAR list in the pom against the AARs' own POMs (missing or too-old dependencies fail the build);
//  2. unpacks each AAR: classes.jar (+ libs/*.jar) into target/classes (test-only AARs: target/test-classes), res/ filtered;
//  3. links src/main/res + all AAR res with Debian's aapt2 (-Dandroid.aapt=aapt: aapt v1) against framework-res.apk (API 29);
//  4. writes R.java for every library package from its R.txt, with the ids aapt gave;
//  5. writes Robolectric's com/android/tools/test_config.properties (binary resources mode).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Holds the run's shared state in static fields: base, target and android are set once at the
 * start of main, and every helper resolves its paths from them, so no helper can run before main
 * has set them.
 */
public class AndroidBuild {
  static Path base, target, android;
  /**
   * Framework resource apk that both aapt variants link against with -I, and that frameworkAttrs
   * dumps to learn which android: attrs exist.
   */
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

  /**
   * One line of deps.txt as parsed by readDeps; version and scope come from the last two fields,
   * so a classifier between type and version is dropped.
   */
  record Dep(String group, String name, String type, String version, String scope, Path file) {
    String ga() { return group + ":" + name; }
    /**
     * True only for the exact scope test; such AARs unpack into test-classes, stay out of linking
     * and R generation, and do not count as satisfying a non-test dependency in checkPoms.
     */
    boolean test() { return scope.equals("test"); }
  }
  /**
   * An unpacked AAR with its directory under target/android/aar and the package read from its
   * manifest, or null when no package attribute is found.
   */
  record Lib(Dep dep, Path dir, String pkg) {}

  public static void main(String[] args) throws Exception {
    base = Paths.get(args[0]).toAbsolutePath();
    String appPkg = args[1];
    // Highest -vN folder qualifier kept when unpacking; with 29, res/values-v31/ is dropped by
    // ResFilter.tooNew while res/values-v28/ stays.
    int maxRes = Integer.parseInt(args[2]);
    target = base.resolve("target");
    android = target.resolve("android");
    long t0 = System.currentTimeMillis();

    if (!Files.exists(Paths.get(FRAMEWORK)) || !Files.isExecutable(Paths.get("/usr/bin/aapt")))
      throw new RuntimeException("needs Debian's aapt: apt-get install -y aapt android-framework-res");
    copySources();
    List<Dep> deps = readDeps(android.resolve("deps.txt"));
    // checkPoms must run before order(), because it fills pomDeps, the edges that order() walks;
    // without it the libraries would keep their deps.txt order.
    checkPoms(deps);

    // 2. unpack AARs (skipped when deps.txt is unchanged since the last run)
    String stamp = Files.readString(android.resolve("deps.txt")) + maxRes
        + Files.readString(base.resolve("build/AndroidBuild.java")); // re-unpack when either changes
    Path stampFile = android.resolve("aar.stamp"), extractedList = android.resolve("extracted.txt");
    // Unpacking is redone unless the stamp matches exactly and every file listed in extracted.txt
    // still exists, so a single missing class file forces a full re-unpack.
    boolean fresh = !(Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(extractedList)
        && Files.readAllLines(extractedList).stream().allMatch(f -> Files.exists(Paths.get(f)))); // e.g. an IDE cleaned target/classes
    if (fresh) {
      // dropUnknown reads ResFilter.known, so it must be set before the first unpackAar; it is
      // only needed on a fresh pass.
      ResFilter.known = frameworkAttrs();
      // Removes every class file the previous unpack wrote, so classes of a dependency no longer
      // listed do not stay on the classpath.
      if (Files.exists(extractedList)) // library classes of an earlier dependency list
        for (String f : Files.readAllLines(extractedList)) Files.deleteIfExists(Paths.get(f));
    }
    List<Lib> libs = new ArrayList<>();
    for (Dep d : order(deps)) {
      if (!d.type().equals("aar")) continue;
      Path dir = android.resolve("aar").resolve(d.group() + "_" + d.name());
      // Test-scope AARs unpack their classes into test-classes, so main code cannot compile
      // against them.
      if (fresh) unpackAar(d, dir, d.test() ? target.resolve("test-classes") : target.resolve("classes"), maxRes);
      // Runs on every pass, so it relies on an earlier fresh pass having left the unpacked
      // directory in place.
      String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
      libs.add(new Lib(d, dir, m.find() ? m.group(1) : null));
    }
    // The stamp is written last: a run that fails mid-unpack leaves a stamp that differs from the
    // new text, and the next run unpacks again.
    if (fresh) {
      Files.write(android.resolve("filtered.txt"), ResFilter.log);
      // extracted holds every file that unzip wrote during this run.
      Files.write(extractedList, extracted);
      Files.writeString(stampFile, stamp);
    }

    // 3. aapt
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path assets = base.resolve("src/main/assets");
    Path rDir = target.resolve("generated-sources/r");
    Files.createDirectories(rDir);
    // The app's own res comes first; each library's res follows in the order that order()
    // produced.
    List<Path> resDirs = new ArrayList<>(List.of(base.resolve("src/main/res"))); // highest precedence first
    for (Lib l : libs)
      if (!l.dep().test() && Files.isDirectory(l.dir().resolve("res"))) resDirs.add(l.dir().resolve("res"));
    // Any value of android.aapt other than aapt2, not just aapt, selects the aapt1 command below.
    if (System.getProperty("android.aapt", "aapt2").equals("aapt2")) aapt2(resDirs, manifest, assets, rDir);
    else {
      // aapt1 takes a folder for --output-text-symbols and writes R.txt there, which is where
      // readSymbols looks afterwards; -m creates package folders under -J.
      List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
          "--no-version-vectors", "--max-res-version", String.valueOf(maxRes),
          "-M", manifest.toString(), "-I", FRAMEWORK,
          "-J", rDir.toString(), "-F", android.resolve("resources.ap_").toString(),
          "--output-text-symbols", android.toString()));
      // One -S per res dir, in precedence order.
      for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
      if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
      run(cmd, "aapt.cmd");
    }

    // 4. R classes of the libraries
    Map<String, String> ids = readSymbols(android.resolve("R.txt"));
    // The fixed-id check runs only when a non-blank fourth argument is given.
    if (args.length > 3 && !args[3].isBlank()) checkFixedIds(args[3], ids);
    // TreeMap and TreeSet give a sorted, deterministic R.java, and two AARs that declare the same
    // package merge into one R class with duplicate names removed.
    Map<String, TreeMap<String, TreeSet<String>>> byPkg = new TreeMap<>();
    for (Lib l : libs) {
      Path rtxt = l.dir().resolve("R.txt");
      // Skips libraries without a package, with the app's own package, test-scope libraries and
      // those without an R.txt.
      if (l.pkg() == null || l.pkg().equals(appPkg) || l.dep().test() || !Files.exists(rtxt)) continue;
      for (String line : Files.readAllLines(rtxt)) {
        // An R.txt line reads "int string name value"; f[1] is the class and f[2] the name, and
        // lines with fewer than three fields are ignored.
        String[] f = line.split(" ", 4);
        if (f.length < 3) continue;
        byPkg.computeIfAbsent(l.pkg(), k -> new TreeMap<>()).computeIfAbsent(f[1], k -> new TreeSet<>()).add(f[2]);
      }
    }
    Map<String, Integer> newer = newerAndroidAttrs(deps);
    List<String> missing = new ArrayList<>();
    for (var e : byPkg.entrySet()) {
      // a styleable index for an android: attr that aapt (API 29) did not know, e.g. ColorStateListItem_android_lStar:
      // library code reads it on SDK >= 31, so append that attr's real id to the styleable's array and point there
      Map<String, List<Integer>> extra = new HashMap<>();
      Map<String, String> extraIndex = new HashMap<>();
      // Example: ColorStateListItem_android_lStar gives i at "_android_", arr ColorStateListItem
      // and attr lStar (i + 9 skips the nine characters of "_android_"); it is skipped when aapt
      // already knows the index, the array is missing, or android-all has no such attr.
      for (String name : e.getValue().getOrDefault("styleable", new TreeSet<>())) {
        int i = name.indexOf("_android_");
        if (ids.containsKey("styleable " + name) || i < 0) continue;
        String arr = name.substring(0, i), attr = name.substring(i + 9);
        String base = ids.get("styleable " + arr);
        if (base == null || !newer.containsKey(attr)) continue;
        List<Integer> l = extra.computeIfAbsent(arr, k -> new ArrayList<>());
        l.add(newer.get(attr));
        // Appended ids follow the array's existing entries: with a three-element array, the first
        // extra gets index 3 and the second gets 4.
        extraIndex.put(name, String.valueOf(count(base) + l.size() - 1));
      }
      StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
      for (var t : e.getValue().entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n");
        for (String name : t.getValue()) {
          // A symbol aapt did not emit falls back to the styleable index computed above.
          String v = ids.getOrDefault(t.getKey() + " " + name, extraIndex.get(name));
          if (v == null) { missing.add(e.getKey() + " " + t.getKey() + " " + name); continue; } // filtered, or stale in R.txt
          // readSymbols keeps a styleable array as a braced list, so a leading "{" marks an int[]
          // field.
          boolean arr = v.startsWith("{");
          if (arr && extra.containsKey(name)) {
            // Strips the closing brace and appends each extra id: "{ 0x7f040001 }" becomes "{
            // 0x7f040001, <extra> }", while an empty "{ }" takes a space instead of a comma before
            // the first id.
            StringBuilder a = new StringBuilder(v.substring(0, v.lastIndexOf('}')).trim());
            for (int id : extra.get(name)) a.append(a.toString().endsWith("{") ? " " : ", ").append(String.format("0x%08x", id));
            v = a + " }";
          }
          sb.append("    public static ").append(arr ? "final int[] " : "final int ").append(name).append(" = ")
            .append(arr ? "new int[]" + v : v).append(";\n");
        }
        sb.append("  }\n");
      }
      sb.append("}\n");
      // The package name maps to a folder path under generated-sources/r.
      Path out = rDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, sb);
    }

    // 5. Robolectric: binary resources from the aapt-built apk
    Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
        + "android_merged_assets=" + assets + "\n"
        + "android_resource_apk=" + android.resolve("resources.ap_") + "\n"
        + "android_custom_package=" + appPkg + "\n");
    // Written on every run, so an empty file means every library symbol got an id.
    Files.write(android.resolve("r-missing.txt"), missing);
    System.out.printf("[android] %d AARs, R for %d library packages (%d R.txt symbols absent: target/android/r-missing.txt), %d ms%n",
        libs.size(), byPkg.size(), missing.size(), System.currentTimeMillis() - t0);
  }

  /**
   * Writes the command to the log file before it runs, so the file is there even when the tool
   * fails; output goes to this process's console, and a non-zero exit throws.
   */
  static void run(List<String> cmd, String log) throws Exception {
    Files.writeString(android.resolve(log), String.join(" ", cmd) + "\n");
    if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0)
      throw new RuntimeException(cmd.get(0) + " failed; command in " + android.resolve(log));
  }

  // The default (-Dandroid.aapt=aapt2, as the pom passes it): Debian's aapt2 from the same package. It keeps
  // public.xml ids of any type (aapt1 forces attr to type 0x01); the same res filter is still needed.
  static void aapt2(List<Path> resDirs, Path manifest, Path assets, Path rDir) throws Exception {
    String a2 = "/usr/lib/android-sdk/build-tools/debian/aapt2";
    Path flat = android.resolve("flat");
    // The flat folder starts empty on each run.
    deleteTree(flat);
    Files.createDirectories(flat);
    List<String> link = new ArrayList<>(List.of(a2, "link", "-o", android.resolve("resources.ap_").toString(),
        "-I", FRAMEWORK, "--manifest", manifest.toString(), "--auto-add-overlay", "--no-version-vectors",
        "--java", rDir.toString(), "--output-text-symbols", android.resolve("R.txt").toString()));
    if (Files.isDirectory(assets)) { link.add("-A"); link.add(assets.toString()); }
    // Walks the dirs in reverse so the app's res (index 0) is linked last and wins: with three
    // dirs, the order is -R 2.zip, -R 1.zip, -R 0.zip.
    for (int i = resDirs.size() - 1; i >= 0; i--) { // aapt2: a later -R overrides an earlier one
      Path zip = flat.resolve(i + ".zip");
      run(List.of(a2, "compile", "--dir", resDirs.get(i).toString(), "-o", zip.toString()), "aapt2-compile.cmd");
      link.add("-R");
      link.add(zip.toString());
    }
    run(link, "aapt2.cmd");
  }

  // dependency:list lines: "   g:a:type[:classifier]:version:scope:/path -- module x"
  static List<Dep> readDeps(Path file) throws IOException {
    List<Dep> out = new ArrayList<>();
    for (String line : Files.readAllLines(file)) {
      line = line.trim().replaceAll(" -- module .*$", "");
      int i = line.indexOf(":/");
      if (i < 0) continue;
      String[] f = line.substring(0, i).split(":");
      out.add(new Dep(f[0], f[1], f[2], f[f.length - 2], f[f.length - 1], Paths.get(line.substring(i + 1))));
    }
    return out;
  }

  // 1. every compile/runtime dependency named in an artifact's POM must be listed, at that version or newer
  static Map<String, List<String>> pomDeps = new HashMap<>();
  static void checkPoms(List<Dep> deps) throws IOException {
    Map<String, Dep> have = new HashMap<>();
    for (Dep d : deps) have.put(d.ga(), d);
    List<String> problems = new ArrayList<>();
    for (Dep d : deps) {
      // Checks every AAR, plus any artifact whose group starts with androidx. or
      // com.google.android., even when it is a jar.
      if (!d.type().equals("aar") && !d.group().startsWith("androidx.") && !d.group().startsWith("com.google.android.")) continue;
      String fn = d.file().getFileName().toString();
      // The POM sits next to the artifact with the extension swapped: lib-1.2.aar becomes
      // lib-1.2.pom, and the artifact is skipped when that file is absent.
      Path pom = d.file().resolveSibling(fn.substring(0, fn.lastIndexOf('.')) + ".pom");
      if (!Files.exists(pom)) continue;
      // Removes whole sections whose dependency entries are not real dependencies; the
      // backreference ends each match at the same tag's first closing tag.
      String x = Files.readString(pom).replaceAll("(?s)<(dependencyManagement|build|profiles|reporting)>.*?</\\1>", "");
      List<String> mine = new ArrayList<>();
      Matcher m = Pattern.compile("(?s)<dependency>(.*?)</dependency>").matcher(x);
      while (m.find()) {
        String b = m.group(1), g = tag(b, "groupId"), a = tag(b, "artifactId"), v = tag(b, "version"), s = tag(b, "scope");
        // Versions given as ${property}, missing versions and optional dependencies cannot be
        // checked, so they are skipped.
        if (v == null || v.contains("${") || "true".equals(tag(b, "optional"))) continue;
        if (s != null && !s.equals("compile") && !s.equals("runtime")) continue;
        mine.add(g + ":" + a);
        // A range keeps its lower bound: "[1.2,2.0)" becomes "1.2,2.0" and then "1.2".
        v = v.replaceAll("[\\[\\]()]", "").split(",")[0];
        Dep h = have.get(g + ":" + a);
        if (h == null) problems.add("missing " + g + ":" + a + ":" + v + " (needed by " + d.ga() + ")");
        else if (cmp(h.version(), v) < 0) problems.add("too old " + h.ga() + ":" + h.version() + " (" + d.ga() + " needs " + v + ")");
        else if (h.test() && !d.test()) problems.add("test scope " + h.ga() + " (needed by " + d.ga() + ")");
      }
      // Dependencies missing from the list are still recorded; visit ignores names absent from
      // byGa.
      pomDeps.put(d.ga(), mine);
    }
    if (!problems.isEmpty()) {
      // The TreeSet sorts the problems and removes duplicates reported by several POMs.
      new TreeSet<>(problems).forEach(s -> System.err.println("[android] " + s));
      // With -Dandroid.lenient=true, the problems are only printed.
      if (!Boolean.getBoolean("android.lenient")) throw new RuntimeException("dependency list incomplete (see above)");
    }
  }

  /**
   * Returns the trimmed text of the first such element in the snippet, or null when there is none.
   */
  static String tag(String xml, String t) {
    Matcher m = Pattern.compile("<" + t + ">\\s*(.*?)\\s*</" + t + ">").matcher(xml);
    return m.find() ? m.group(1) : null;
  }

  /**
   * Splits on dots and hyphens and compares part by part, numerically when both parts are digits
   * and as text otherwise: 1.10.0 against 1.9.0 gives 10 > 9, so the result is positive.
   */
  static int cmp(String a, String b) {
    String[] x = a.split("[.-]"), y = b.split("[.-]");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      String p = i < x.length ? x[i] : null, q = i < y.length ? y[i] : null;
      if (p == null) return q.matches("\\d+") ? -1 : 1;   // 1.0 < 1.0.1, 1.0 > 1.0-rc01
      if (q == null) return p.matches("\\d+") ? 1 : -1;
      int c = p.matches("\\d+") && q.matches("\\d+") ? Long.compare(Long.parseLong(p), Long.parseLong(q)) : p.compareTo(q);
      if (c != 0) return c;
    }
    return 0;
  }

  // libraries that depend on others come first: aapt gives earlier -S dirs precedence
  static List<Dep> order(List<Dep> deps) {
    Map<String, Dep> byGa = new LinkedHashMap<>();
    for (Dep d : deps) byGa.put(d.ga(), d);
    List<Dep> post = new ArrayList<>();
    Set<String> seen = new HashSet<>();
    for (String ga : byGa.keySet()) visit(ga, byGa, seen, post);
    Collections.reverse(post);
    return post;
  }
  static void visit(String ga, Map<String, Dep> byGa, Set<String> seen, List<Dep> post) {
    // The seen set stops cycles and repeat visits.
    if (!byGa.containsKey(ga) || !seen.add(ga)) return;
    for (String c : pomDeps.getOrDefault(ga, List.of())) visit(c, byGa, seen, post);
    post.add(byGa.get(ga));
  }

  static void unpackAar(Dep d, Path dir, Path classesOut, int maxRes) throws IOException {
    deleteTree(dir);
    Files.createDirectories(dir);
    Files.createDirectories(classesOut);
    Map<String, byte[]> res = new TreeMap<>();
    try (ZipFile z = new ZipFile(d.file().toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (InputStream in = z.getInputStream(e)) { unzip(in, classesOut); }
        } else if (n.startsWith("res/") && ResFilter.tooNew(n, maxRes)) {
          ResFilter.log.add(d.name() + " " + n + " (needs API > " + maxRes + ")");
        } else if (n.equals("AndroidManifest.xml") || n.equals("R.txt") || n.startsWith("res/")) {
          res.put(n, z.getInputStream(e).readAllBytes());
        }
      }
    }
    ResFilter.apply(d.name(), res);
    for (var e : res.entrySet()) {
      Path out = dir.resolve(e.getKey());
      Files.createDirectories(out.getParent());
      Files.write(out, e.getValue());
    }
  }

  /**
   * Every class file written by unzip across all AARs; main saves it to extracted.txt to detect
   * cleanup and to delete stale files later.
   */
  static List<String> extracted = new ArrayList<>();
  static void unzip(InputStream in, Path out) throws IOException {
    ZipInputStream z = new ZipInputStream(in);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF") || e.getName().startsWith("META-INF/versions/")) continue;
      Path p = out.resolve(e.getName()).normalize();
      // An entry whose normalized path leaves out, for example through "..", is skipped.
      if (!p.startsWith(out)) continue;
      Files.createDirectories(p.getParent());
      byte[] b = z.readAllBytes();
      // An identical copy passes silently; a differing one is reported and then overwritten, so
      // the AAR unpacked later in order() wins.
      if (e.getName().endsWith(".kotlin_module") && Files.exists(p) && !Arrays.equals(b, Files.readAllBytes(p)))
        System.err.println("[android] two AARs bring " + e.getName()); // Kotlin would miss one's top-level functions
      Files.write(p, b);
      extracted.add(p.toString());
    }
  }

  /**
   * Stderr is merged and the whole output is read before waitFor, so the dump cannot stall on a
   * full pipe; fewer than 1000 names counts as a failed dump.
   */
  static Set<String> frameworkAttrs() throws Exception {
    Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
    Set<String> out = new HashSet<>();
    Matcher m = Pattern.compile("spec resource 0x0101\\w+ android:attr/(\\w+):").matcher(new String(p.getInputStream().readAllBytes()));
    while (m.find()) out.add(m.group(1));
    if (p.waitFor() != 0 || out.size() < 1000) throw new RuntimeException("cannot read " + FRAMEWORK);
    return out;
  }

  // the files that don't compile yet stay out: build/excluded.txt, one path under src/main/java a line
  static void copySources() throws IOException {
    Path src = base.resolve("src/main/java"), out = target.resolve("generated-sources/app");
    Set<String> excluded = new HashSet<>();
    for (String l : Files.readAllLines(base.resolve("build/excluded.txt")))
      if (!l.isBlank() && !l.startsWith("#")) excluded.add(l.trim());
    deleteTree(out);
    int n = 0;
    try (var s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).toList()) {
        String rel = src.relativize(f).toString();
        if (excluded.contains(rel)) continue;
        Path to = out.resolve(rel);
        Files.createDirectories(to.getParent());
        Files.copy(f, to);
        n++;
      }
    }
    System.out.printf("[android] %d source files in the build, %d excluded (build/excluded.txt)%n", n, excluded.size());
  }

  // the code's own fixed ids (tables such as app/res/StringIds.java: `public static int name = 2131951643;`)
  // must equal what aapt assigned; the table's class name gives the resource type
  static final Map<String, String> TABLES = Map.ofEntries(Map.entry("AnimationIds", "anim"), Map.entry("ColorIds", "color"),
      Map.entry("DimenIds", "dimen"), Map.entry("DrawableIds", "mipmap"), Map.entry("Drawables", "drawable"),
      Map.entry("LayoutIds", "layout"), Map.entry("LiveEndLabelIds", "plurals"), Map.entry("SellerLimitTypeIds", "array"),
      Map.entry("StringIds", "string"), Map.entry("StyleIds", "style"), Map.entry("StyleableIds", "styleable"),
      Map.entry("ViewIds", "id"));
  /**
   * paths is colon-separated, and a directory expands to its .java files in sorted order. The file
   * name picks the resource type, so `int app_name = 2131951643;` in StringIds.java is looked up
   * as "string app_name". Comments are stripped first, so commented-out fields are not checked.
   */
  static void checkFixedIds(String paths, Map<String, String> ids) throws IOException {
    List<Path> files = new ArrayList<>();
    for (String p : paths.split(":")) {
      Path f = base.resolve(p);
      if (Files.isDirectory(f)) try (var s = Files.list(f)) { s.filter(x -> x.toString().endsWith(".java")).sorted().forEach(files::add); }
      else files.add(f);
    }
    List<String> bad = new ArrayList<>();
    int n = 0;
    for (Path src : files) {
      String type = TABLES.get(src.getFileName().toString().replace(".java", ""));
      if (type == null) continue;
      String code = Files.readString(src).replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\n]*", "");
      Matcher m = Pattern.compile("\\bint\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;").matcher(code);
      while (m.find()) {
        long want = Long.decode(m.group(2));
        String got = ids.get(type + " " + m.group(1));
        n++;
        // Long.decode reads both the code's decimal values and aapt's hex ids, so the two
        // notations compare equal.
        if (got == null || Long.decode(got) != want)
          bad.add(type + "/" + m.group(1) + " is " + String.format("0x%08x", want) + " in the code, aapt gave " + got);
      }
    }
    bad.forEach(b -> System.err.println("[android] " + b));
    if (!bad.isEmpty()) throw new RuntimeException(bad.size() + " fixed ids differ; pin them in res/values/public.xml");
    System.out.println("[android] " + n + " fixed ids in " + files.size() + " tables match");
  }

  /**
   * "{ 0x1, 0x2 }" reduces to "0x1,0x2", giving 2; "{ }" reduces to an empty string, giving 0.
   */
  static int count(String array) { String in = array.replaceAll("[{}\\s]", ""); return in.isEmpty() ? 0 : in.split(",").length; }

  // android.R.attr of the android-all jar (the SDK Robolectric runs), for attrs aapt's API-29 framework lacks
  static Map<String, Integer> newerAndroidAttrs(List<Dep> deps) throws Exception {
    Map<String, Integer> out = new HashMap<>();
    for (Dep d : deps)
      if (d.name().equals("android-all"))
        try (var cl = new java.net.URLClassLoader(new java.net.URL[] {d.file().toUri().toURL()}, null)) {
          for (var f : Class.forName("android.R$attr", true, cl).getFields()) out.put(f.getName(), f.getInt(null));
        }
    return out;
  }

  /**
   * The split limit of 4 keeps a styleable's whole "{ a, b }" list as a single value.
   */
  static Map<String, String> readSymbols(Path rtxt) throws IOException {
    Map<String, String> m = new HashMap<>();
    for (String line : Files.readAllLines(rtxt)) {
      String[] f = line.split(" ", 4);
      if (f.length == 4) m.put(f[1] + " " + f[2], f[3]);
    }
    return m;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse order deletes children before their parent folders.
    try (var s = Files.walk(p)) { for (Path q : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(q); }
  }
}

// What Debian's aapt (aapt1, API-29 framework) cannot link is rewritten or dropped from each AAR's res/.
class ResFilter {
  static Set<String> known;                 // android:attr names in framework-res.apk
  static List<String> log = new ArrayList<>(); // what was dropped, for target/android/filtered.txt

  // res/values-v31/..., res/color-night-v34/...: aapt1 cannot link what these folders reference
  static boolean tooNew(String path, int maxRes) {
    // Only the first folder's trailing -vN counts: res/values-night-v31/x.xml gives 31, while
    // res/drawable/x.xml never matches.
    Matcher m = Pattern.compile("^res/[^/]*-v(\\d+)/").matcher(path);
    return m.find() && Integer.parseInt(m.group(1)) > maxRes;
  }

  /**
   * Macros are collected from every .xml file before any rewrite, so a macro defined in one file
   * resolves in another.
   */
  static void apply(String lib, Map<String, byte[]> files) {
    // aapt2 macros: <macro name="m">value</macro>, used as @macro/m; inline them
    Map<String, String> macros = new HashMap<>();
    Pattern macro = Pattern.compile("(?s)<macro name=\"([^\"]+)\">(.*?)</macro>\\s*");
    for (var e : files.entrySet())
      if (e.getKey().endsWith(".xml")) {
        Matcher m = macro.matcher(new String(e.getValue(), StandardCharsets.UTF_8));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    for (var e : files.entrySet()) {
      if (!e.getKey().startsWith("res/") || !e.getKey().endsWith(".xml")) continue;
      String x = new String(e.getValue(), StandardCharsets.UTF_8), y = x;
      y = macro.matcher(y).replaceAll("");
      // Up to five rounds resolve macros that use other macros; an unknown name is left as it is.
      for (int i = 0; i < 5 && y.contains("@macro/"); i++) {
        Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(y);
        y = m.replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
      }
      // <id name="x"/> is aapt2 syntax
      y = y.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
      // a format on an android: attr inside a styleable reads as a redefinition to aapt1
      y = y.replaceAll("(<attr[^>]*?name=\"android:[^\"]+\"[^>]*?) format=\"[^\"]*\"", "$1")
           .replaceAll("(<attr) format=\"[^\"]*\"([^>]*?name=\"android:)", "$1$2");
      // a percentage in <dimen> (aapt2 accepts it) must be spelled as a fraction item
      y = y.replaceAll("<dimen name=\"([^\"]+)\">([-\\d.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      // aapt1 reads layouts top-down: make a forward @id/x reference create the id itself
      if (!e.getKey().startsWith("res/values")) y = y.replace("=\"@id/", "=\"@+id/");
      // android: attributes newer than API 29: aapt1 cannot resolve them
      y = dropUnknown(lib, e.getKey(), y, e.getKey().startsWith("res/values")
          ? "(?s)\\s*<attr name=\"android:(\\w+)\"[^>]*?(/>|>.*?</attr>)|\\s*<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>"
          : "\\s+android:(\\w+)=\"[^\"]*\"");
      // Only changed files are replaced in the map.
      if (!y.equals(x)) e.setValue(y.getBytes(StandardCharsets.UTF_8));
    }
  }

  static String dropUnknown(String lib, String file, String xml, String regex) {
    Matcher m = Pattern.compile(regex).matcher(xml);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      // In the values pattern, an attr matches group 1 and an item matches group 3; the layout
      // pattern has only group 1.
      String name = m.group(1) != null ? m.group(1) : m.group(3);
      boolean drop = !known.contains(name);
      if (drop) log.add(lib + " " + file + " android:" + name);
      m.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(m.group()));
    }
    return m.appendTail(sb).toString();
  }
}
