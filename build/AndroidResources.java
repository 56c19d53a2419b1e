import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin in generate-sources): Maven puts no AAR on a class path, so this
 * unpacks each resolved AAR's classes.jar and libs/*.jar into target/classes, collects each AAR's res/
 * (rewriting the two forms Debian's aapt v1 rejects), then runs aapt to write R.java for the app and
 * every package with resources, and target/resources.ap_ for Robolectric. The manifest is the build's copy in
 * target/manifest (the channel filled in).
 *
 * Arguments: target-dir aapt framework-res.apk extra-packages(colon separated)
 */
public class AndroidResources {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        Path base = Paths.get("").toAbsolutePath();
        String aapt = args[1];
        String framework = args[2];
        List<String> packages = new ArrayList<>(Arrays.asList(args[3].split(":")));
        Path classes = target.resolve("classes");
        Path aarRes = target.resolve("aar-res");
        String classpath = new String(Files.readAllBytes(target.resolve("aar.classpath")), StandardCharsets.UTF_8).trim();
        Path stamp = target.resolve("aar.stamp");
        boolean fresh = !Files.exists(stamp) || !new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(classpath);
        List<String> resDirs = new ArrayList<>();
        for (String aar : classpath.split(File.pathSeparator)) {
            if (aar.isEmpty()) continue;
            String name = Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "");
            Path res = aarRes.resolve(name).resolve("res");
            try (ZipFile zip = new ZipFile(aar)) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    String n = entry.getName();
                    if (entry.isDirectory()) continue;
                    if (fresh && (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) {
                        unjar(zip.getInputStream(entry), classes);
                    } else if (fresh && n.startsWith("res/")) {
                        Path out = res.resolve(n.substring(4));
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(entry).readAllBytes();
                        if (n.startsWith("res/values") && n.endsWith(".xml")) data = fixValues(new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        Files.write(out, data);
                    } else if (n.equals("AndroidManifest.xml") && hasRes(zip)) {
                        String manifest = new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
                        java.util.regex.Matcher m = java.util.regex.Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                        if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
                    }
                }
                if (hasRes(zip)) resDirs.add(res.toString());
            }
        }
        Files.createDirectories(target);
        Files.write(stamp, classpath.getBytes(StandardCharsets.UTF_8));

        Path r = target.resolve("generated-sources").resolve("r");
        Files.createDirectories(r);
        List<String> cmd = new ArrayList<>(Arrays.asList(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", target.resolve("manifest/AndroidManifest.xml").toString(), "-I", framework,
                "-S", base.resolve("src/main/res").toString()));
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(Arrays.asList("--extra-packages", String.join(":", packages), "-J", r.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
    }

    private static boolean hasRes(ZipFile zip) {
        for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
            ZipEntry entry = e.nextElement();
            if (entry.getName().startsWith("res/") && !entry.isDirectory()) return true;
        }
        return false;
    }

    /** aapt v1 rejects {@code <id name=".."/>} in values and a format on an android: attr. */
    private static String fixValues(String xml) {
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        xml = xml.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
        return xml;
    }

    private static void unjar(InputStream in, Path dir) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path out = dir.resolve(e.getName());
            Files.createDirectories(out.getParent());
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
