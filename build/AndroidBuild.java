// The build's Android step, run by Maven (exec-maven-plugin) as `java build/AndroidBuild.java key=value...`:
// unpacks each AAR's classes into target/classes, runs Debian's aapt (v1) over the app's and the AARs' res,
// writes R for the app and each library package, and copies the sources that the build compiles
// (all of src/main/java but those named in left-out.txt).
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * A single-file program: main reads its key=value arguments into arg, and helpers below read that
 * map too, as frameworkStub does for androidAll.
 */
public class AndroidBuild {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final Map<String, String> arg = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Each argument is split at its first '=', so "base=/a=b" gives key base and value "/a=b";
        // an argument with no '=' makes substring throw, and a repeated key keeps its last value.
        for (String s : args) arg.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
        Path base = Paths.get(arg.get("base")), target = Paths.get(arg.get("target"));
        Path classes = target.resolve("classes"), work = target.resolve("android");
        Path gen = Paths.get(arg.get("gen")), sources = Paths.get(arg.get("sources"));
        // clean empties and recreates each output directory, so classes, R files or sources from
        // an earlier run can't remain; test-classes is emptied here because the test AARs are
        // unpacked into it below.
        for (Path p : List.of(classes, target.resolve("test-classes"), work, gen, sources)) clean(p);

        copySources(base, sources);

        // AARs: classes for the compilers and the tests, res and R.txt for aapt.
        List<Path> libRes = new ArrayList<>();
        Map<String, List<Path>> libSymbols = new TreeMap<>();
        List<Path> aars;
        // The AARs are handled in name order: when two jars hold the same class file, the later
        // one overwrites it, and libRes, and with it the order of the -S directories given to
        // aapt, follows this order.
        try (Stream<Path> s = Files.list(target.resolve("aar/main"))) { aars = s.sorted().collect(Collectors.toList()); }
        for (Path aar : aars) {
            // For example foo-1.0.aar is unpacked under work/aar/foo-1.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve("aar").resolve(name);
            String pkg = null;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // classes.jar and every jar under libs/ are unpacked straight into
                    // target/classes, where the compilers and tests find them.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unjar(in, classes); }
                    } else if (n.startsWith("res/")) {
                        // Entries keep their res/ prefix, so dir/res becomes this library's
                        // resource root, checked below.
                        Path out = dir.resolve(n);
                        Files.createDirectories(out.getParent());
                        Files.write(out, zip.getInputStream(e).readAllBytes());
                    } else if (n.equals("R.txt")) {
                        Files.createDirectories(dir);
                        Files.write(dir.resolve("R.txt"), zip.getInputStream(e).readAllBytes());
                    } else if (n.equals("AndroidManifest.xml")) {
                        // The package is read from the manifest text with a regex, not an XML
                        // parser; the first package="..." found is taken.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) pkg = m.group(1);
                    }
                }
            }
            if (Files.isDirectory(dir.resolve("res"))) libRes.add(dir.resolve("res"));
            // A library's R.txt counts only when it has a package and is not empty; libraries that
            // declare the same package share one list, so they get a single R, and the TreeMap
            // keeps packages sorted.
            if (pkg != null && Files.exists(dir.resolve("R.txt")) && Files.size(dir.resolve("R.txt")) > 0)
                libSymbols.computeIfAbsent(pkg, k -> new ArrayList<>()).add(dir.resolve("R.txt"));
        }

        // Material's macros are defined in values and used in layouts too: all are read first, then inlined.
        Map<String, String> macros = new HashMap<>();
        // The pattern also takes the whitespace after a definition, so removing it leaves no blank
        // line; a macro value can't contain '<'.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        // First pass over every library's XML, so a macro defined in one library's values is known
        // when another's layout uses it; for a name defined twice, the last file read wins.
        for (Path f : xmlFiles(libRes)) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : xmlFiles(libRes)) {
            // Definitions are stripped and fixForAapt applied; the file is rewritten only when the
            // text changed.
            String text = Files.readString(f), fixed = fixForAapt(macro.matcher(text).replaceAll(""), macros);
            if (!fixed.equals(text)) Files.writeString(f, fixed);
        }

        // The tests' own AARs (Robolectric's): classes only.
        try (Stream<Path> s = Files.list(target.resolve("aar/test"))) {
            // A test AAR with the same file name as a main AAR is skipped, since its classes are
            // already in target/classes; only jars are taken from test AARs, no res.
            for (Path aar : s.filter(p -> !Files.exists(target.resolve("aar/main").resolve(p.getFileName()))).sorted().collect(Collectors.toList()))
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (ZipEntry e : Collections.list(zip.entries()))
                        if (e.getName().equals("classes.jar") || (e.getName().startsWith("libs/") && e.getName().endsWith(".jar")))
                            try (InputStream in = zip.getInputStream(e)) { unjar(in, target.resolve("test-classes")); }
                }
        }

        Path appRes = base.resolve("src/main/res"), assets = base.resolve("src/main/assets");
        List<Path> allRes = new ArrayList<>();
        // The app's res comes first in allRes, then the libraries', for the id and framework-name
        // scan.
        if (Files.isDirectory(appRes)) allRes.add(appRes);
        allRes.addAll(libRes);

        // aapt v1 rejects forward @id references: every @+id is declared up front.
        Path idsRes = work.resolve("ids-res");
        // TreeSets drop duplicates and keep a sorted order, so ids.xml and the stub's values are
        // the same from run to run.
        Set<String> ids = new TreeSet<>();
        Set<String> frameworkNames = new TreeSet<>();
        Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        // Group 1 is the type when an @android: reference names one; a bare android:name or
        // ?android: reference counts as attr. So "@android:color/white" gives color/white,
        // "android:layout_width" gives attr/layout_width and "?android:attr/textColor" gives
        // attr/textColor.
        Pattern androidName = Pattern.compile("(?:android:|@android:(attr|color|dimen|style|string|drawable|integer|bool)/|\\?android:attr/|\\?android:)([A-Za-z_][A-Za-z0-9_.]*)");
        for (Path res : allRes) {
            try (Stream<Path> s = Files.walk(res)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    String text = Files.readString(f);
                    Matcher m = plusId.matcher(text);
                    while (m.find()) ids.add(m.group(1));
                    m = androidName.matcher(text);
                    while (m.find()) frameworkNames.add((m.group(1) == null ? "attr" : m.group(1)) + "/" + m.group(2));
                }
            }
        }
        Files.createDirectories(idsRes.resolve("values"));
        // Every @+id found is declared as an id item in its own resource directory, given to aapt
        // with -S below.
        Files.writeString(idsRes.resolve("values/ids.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
                + ids.stream().map(i -> "    <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n");

        Path stubApk = frameworkStub(work, frameworkNames);

        // aapt v1 knows no navigation type: the graphs of res/navigation go to aapt as xml, and R
        // gets them under navigation too (NavInflater reads a graph by its id whatever its type).
        Path navRes = work.resolve("nav-res");
        clean(navRes);
        Set<String> graphs = new TreeSet<>();
        // Only the app's res/navigation is handled; graphs in library res are not copied.
        if (Files.isDirectory(appRes.resolve("navigation"))) {
            Files.createDirectories(navRes.resolve("xml"));
            try (Stream<Path> s = Files.list(appRes.resolve("navigation"))) {
                for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    // Copied under xml so aapt compiles each graph as an xml resource:
                    // nav_main.xml becomes R.xml.nav_main, later also written as
                    // R.navigation.nav_main.
                    Files.copy(f, navRes.resolve("xml").resolve(f.getFileName()));
                    graphs.add(f.getFileName().toString().replace(".xml", ""));
                }
            }
        }

        // -m writes R.java under package directories in the -J directory; both framework-res.apk
        // and the stub are given with -I, so framework names resolve through either.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK, "-I", stubApk.toString()));
        // With several -S directories aapt keeps the match from the earliest, so the app's res,
        // given first, is the one kept when a library defines the same name; --auto-add-overlay
        // lets the later directories add names the first lacks.
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        cmd.addAll(List.of("-S", idsRes.toString()));
        // The ignore pattern adds <dir>navigation, so aapt skips the app's navigation directory,
        // which it can't read; its graphs reach aapt through navRes as xml.
        if (!graphs.isEmpty()) cmd.addAll(List.of("-S", navRes.toString(), "--ignore-assets", "<dir>navigation:!.svn:!.git:.*:<dir>_*:!CVS:!thumbs.db:!*~"));
        for (Path r : libRes) cmd.addAll(List.of("-S", r.toString()));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        Path apk = Paths.get(arg.get("apk")), symbols = work.resolve("symbols");
        Files.createDirectories(apk.getParent());
        Files.createDirectories(symbols);
        // The min SDK is fixed at 21 and the target comes from the targetSdk argument;
        // --output-text-symbols writes the R.txt that both R writers below read.
        cmd.addAll(List.of("--min-sdk-version", "21", "--target-sdk-version", arg.get("targetSdk"),
                "-J", gen.toString(), "--output-text-symbols", symbols.toString(), "-F", apk.toString()));
        // run throws when aapt exits non-zero, so no R edits happen after a failed package step.
        run(cmd);
        // Must come after aapt, since it inserts into the R.java that aapt wrote for the app's
        // package.
        if (!graphs.isEmpty()) addNavigationR(gen, symbols.resolve("R.txt"), graphs, readPackage(base.resolve("src/main/AndroidManifest.xml")));

        writeLibraryR(gen, symbols.resolve("R.txt"), libSymbols, readPackage(base.resolve("src/main/AndroidManifest.xml")));
    }

    /** Copies src/main/java, less the files that left-out.txt names, to where the compilers read it. */
    static void copySources(Path base, Path sources) throws IOException {
        Set<String> left = new HashSet<>();
        Path list = base.resolve("left-out.txt");
        if (Files.exists(list))
            for (String line : Files.readAllLines(list))
                if (!line.isBlank() && !line.startsWith("#")) left.add(line.trim().split("\\s+")[0]);
        Path src = base.resolve("src/main/java");
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Made relative to base, with forward slashes, so it compares with the left-out
                // entries on any platform.
                String rel = base.relativize(f).toString().replace('\\', '/');
                if (left.contains(rel)) continue;
                // Made relative to src, so the package directories are kept under sources.
                Path out = sources.resolve(src.relativize(f));
                Files.createDirectories(out.getParent());
                // Files.copy throws when the target exists, so sources must be empty, as main's
                // clean leaves it.
                Files.copy(f, out);
            }
        }
    }

    /** Rewrites what aapt v1 can't read in current AARs' res. */
    static String fixForAapt(String xml, Map<String, String> macros) {
        // Both forms of <id name="x"> become <item type="id" name="x"/>, and a dimen whose value
        // ends in % becomes an item: <dimen name="a">50%</dimen> turns into <item type="dimen"
        // name="a">50%</item>.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                 .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                 .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(xml);
        // A macro with no known definition is left as written; quoteReplacement keeps any $ or \
        // in a value from being read as a group reference.
        xml = m.replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
        // DOTALL with the lazy .*? matches each declare-styleable block on its own, so only attrs
        // inside styleables are touched.
        m = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL).matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find())
            m.appendReplacement(sb, Matcher.quoteReplacement(Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(m.group())
                    .replaceAll(a -> Matcher.quoteReplacement(a.group().replaceAll("\\s+format=\"[^\"]*\"", "")))));
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Collects every .xml path under each directory into a list first, so main can rewrite files
     * while going through it.
     */
    static List<Path> xmlFiles(List<Path> dirs) throws IOException {
        List<Path> all = new ArrayList<>();
        for (Path d : dirs)
            try (Stream<Path> s = Files.walk(d)) { s.filter(p -> p.toString().endsWith(".xml")).forEach(all::add); }
        return all;
    }

    /** A small package 'android' that pins the framework names newer than framework-res.apk (API 29) to their real ids. */
    static Path frameworkStub(Path work, Set<String> used) throws Exception {
        Set<String> known = new HashSet<>();
        // stderr is merged into stdout, so the whole dump is read from one stream.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+/[\\w.]+): flags=0x([0-9a-f]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                // A line such as "spec resource 0x… android:attr/foo: flags=0x40000000" adds
                // attr/foo; names whose flags lack that bit are not counted as known.
                if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) known.add(m.group(1));
            }
        }
        // The dump's exit status is not checked; only its parsed lines matter.
        p.waitFor();
        // A null parent means classes come only from the androidAll jar (and the bootstrap
        // loader), not from this program's classpath.
        ClassLoader loader = new URLClassLoader(new URL[]{Paths.get(arg.get("androidAll")).toUri().toURL()}, null);
        StringBuilder values = new StringBuilder(), pub = new StringBuilder();
        for (String name : used) {
            if (known.contains(name)) continue;
            String type = name.substring(0, name.indexOf('/')), entry = name.substring(name.indexOf('/') + 1);
            int id;
            try {
                // The entry's dots become underscores for the field name, so attr/foo.bar is read
                // from android.R$attr.foo_bar; forName does not initialize the class.
                Field f = Class.forName("android.R$" + type, false, loader).getField(entry.replace('.', '_'));
                id = f.getInt(null);
            } catch (ReflectiveOperationException e) {
                // A name that android.R in that jar lacks gets no stub entry.
                continue;
            }
            // Each supported type gets a placeholder definition; any other type, such as drawable,
            // hits continue and gets neither a value nor a public entry.
            switch (type) {
                case "attr": values.append("<attr name=\"" + entry + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n"); break;
                case "color": values.append("<color name=\"" + entry + "\">#ff000000</color>\n"); break;
                case "dimen": values.append("<dimen name=\"" + entry + "\">0dp</dimen>\n"); break;
                case "style": values.append("<style name=\"" + entry + "\" parent=\"\"/>\n"); break;
                case "string": values.append("<string name=\"" + entry + "\"></string>\n"); break;
                case "integer": values.append("<integer name=\"" + entry + "\">0</integer>\n"); break;
                case "bool": values.append("<bool name=\"" + entry + "\">false</bool>\n"); break;
                default: continue;
            }
            // public.xml pins the name to the id from android.R, written as eight hex digits:
            // 16842752 becomes 0x01010000.
            pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, entry, id));
        }
        Path stub = work.resolve("framework-stub");
        Files.createDirectories(stub.resolve("res/values"));
        // The stub declares package android, so its names resolve as android: references next to
        // framework-res.apk.
        Files.writeString(stub.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(stub.resolve("res/values/values.xml"), "<resources>\n" + values + "</resources>\n");
        Files.writeString(stub.resolve("res/values/public.xml"), "<resources>\n" + pub + "</resources>\n");
        Path apk = stub.resolve("stub.apk");
        // -x makes aapt build this as a non-application package, so it can hold ids at the
        // framework's numbers.
        run(List.of("aapt", "package", "-f", "-x", "-M", stub.resolve("AndroidManifest.xml").toString(),
                "-S", stub.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    /** Each library package gets an R with its own symbols at the app's ids. */
    static void writeLibraryR(Path gen, Path appSymbols, Map<String, List<Path>> libs, String appPackage) throws IOException {
        Map<String, String> lines = new HashMap<>();
        for (String line : Files.readAllLines(appSymbols)) {
            String[] f = line.split(" ", 4);
            // An R.txt line is "type class name value"; splitting at most four times keeps an
            // int[] value like "{ 0x1, 0x2 }" whole, and the key "class name", such as "id title",
            // maps to the app's full line.
            if (f.length == 4) lines.put(f[1] + " " + f[2], line);
        }
        for (Map.Entry<String, List<Path>> lib : libs.entrySet()) {
            // aapt already wrote the app package's own R, so a library that declares it is
            // skipped.
            if (lib.getKey().equals(appPackage)) continue;
            Map<String, Set<String>> byType = new TreeMap<>();
            for (Path txt : lib.getValue())
                for (String line : Files.readAllLines(txt)) {
                    String[] f = line.split(" ", 4);
                    if (f.length < 4) continue;
                    String own = lines.get(f[1] + " " + f[2]);
                    // Library symbols the app's R.txt lacks are dropped; the library's own values
                    // are never used, only its class and name.
                    if (own == null) continue;
                    String[] o = own.split(" ", 4);
                    // The value comes from the app's line: library "int attr foo 0x7f010001" with
                    // app "int attr foo 0x7f020005" gives "public static final int foo =
                    // 0x7f020005;", and an int[] gets "new int[]" before its braces. The set drops
                    // a field listed in two R.txt files of one package.
                    byType.computeIfAbsent(f[1], k -> new TreeSet<>()).add("        public static final " + o[0] + " " + o[2] + " = "
                            + (o[0].equals("int[]") ? "new int[]" + o[3] : o[3]) + ";\n");
                }
            StringBuilder sb = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Set<String>> t : byType.entrySet())
                sb.append("    public static final class ").append(t.getKey()).append(" {\n").append(String.join("", t.getValue())).append("    }\n");
            // One R.java per library package, in directories from its dots, beside the app's R
            // under gen.
            Path out = gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n"));
        }
    }

    /** The app's R gets class navigation: each graph at the id aapt gave it as xml. */
    static void addNavigationR(Path gen, Path appSymbols, Set<String> graphs, String appPackage) throws IOException {
        StringBuilder sb = new StringBuilder("    public static final class navigation {\n");
        for (String line : Files.readAllLines(appSymbols)) {
            String[] f = line.split(" ", 4);
            // Only xml symbols whose names are graphs copied from res/navigation are taken: "int
            // xml nav_main 0x7f120000" gives "public static final int nav_main = 0x7f120000;".
            if (f.length == 4 && f[1].equals("xml") && graphs.contains(f[2]))
                sb.append("        public static final int ").append(f[2]).append(" = ").append(f[3]).append(";\n");
        }
        Path r = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String text = Files.readString(r);
        // The last '}' in the file is the closing brace of class R, so navigation is inserted as
        // one more nested class.
        int end = text.lastIndexOf('}');
        Files.writeString(r, text.substring(0, end) + sb.append("    }\n").append(text.substring(end)));
    }

    static String readPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        // Returns an empty string when the manifest has no package attribute.
        return m.find() ? m.group(1) : "";
    }

    static void unjar(InputStream in, Path into) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Directories are implied by createDirectories below; no jar's manifest or signature
            // files reach the shared output.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
            Path out = into.resolve(n);
            Files.createDirectories(out.getParent());
            // Service files that already exist are appended to, so two jars registering providers
            // for one interface both end up listed; any other file is overwritten by the later
            // jar.
            if (n.startsWith("META-INF/services/") && Files.exists(out))
                Files.write(out, zin.readAllBytes(), StandardOpenOption.APPEND);
            else
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Runs cmd, passing its output on less aapt's warnings about the stub package's ids beyond API 29
     * and its note that it skips res/navigation (given to it as xml).
     */
    static void run(List<String> cmd) throws Exception {
        // The output is read to its end before waitFor, so the process can't block on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; )
                if (!line.matches("ResourceType W .*|warning: Package not found for resource #01.*|\\s*\\(skipping dir 'navigation' .*")) System.out.println(line);
        }
        // A non-zero exit stops the build with the whole command line in the message.
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }

    static void clean(Path dir) throws IOException {
        if (Files.exists(dir))
            try (Stream<Path> s = Files.walk(dir)) {
                // Reverse order puts each path before its parent, so files and subdirectories are
                // deleted before the directories holding them.
                for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
            }
        // A missing directory is just created; either way callers get an existing, empty
        // directory.
        Files.createDirectories(dir);
    }
}
