#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. Links into target/sources every file of src/main/java but the pieces (Name.2.java: library
   code moved out of its class) and those that scripts/left-out.txt (library code that no job
   reaches, for good) and scripts/not-compiling-yet.txt (written by scripts/gauge.py -update)
   name: the build's source root, for javac and kotlinc alike.
2. Unpacks every AAR that maven-dependency-plugin copied to target/aars: its classes.jar (and
   libs/*.jar) into target/classes, so that javac, kotlinc and surefire see them; its res/ and
   AndroidManifest.xml into target/aar/<name>/.
3. Maps the old support-library names in the sliding-up panel's classes to AndroidX (as jetifier
   does), since that library was built against com.android.support.
4. Mends the libraries' resources where Debian's aapt (API 29) rejects them, merges the library
   manifests into the app's, and links everything with aapt: the R classes (app and libraries)
   into target/generated-sources/r, the resources APK, and the test_config.properties that
   Robolectric's default resource mode reads.
"""
import os, re, shutil, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
UNPACKED = os.path.join(TARGET, "aar")
CLASSES = os.path.join(TARGET, "classes")
GEN_R = os.path.join(TARGET, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"

# The support-library classes that com.sothree.slidinguppanel 3.4.0 names, and their AndroidX homes.
JETIFY = {
    b"android/support/v4/view/": b"androidx/core/view/",
    b"android/support/v4/widget/": b"androidx/core/widget/",
    b"android/support/v7/widget/RecyclerView": b"androidx/recyclerview/widget/RecyclerView",
}


def jetify_class(data):
    """Rewrites the CONSTANT_Utf8 entries of a class file; the rest refers to them by index."""
    count = struct.unpack(">H", data[8:10])[0]
    out, i, n = [data[:10]], 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack(">H", data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length]
            for old, new in JETIFY.items():
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            i += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3,
                    17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out.append(data[i:i + size])
            i += size
        n += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b"".join(out)


def unpack_jar(jar, jetify):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            # classes, and the Kotlin module files by which kotlinc finds top-level functions
            if not (name.endswith(".class") and not name.startswith("META-INF/")
                    or name.endswith(".kotlin_module")):
                continue
            data = z.read(name)
            if jetify:
                data = jetify_class(data)
            dest = os.path.join(CLASSES, name)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, "wb") as f:
                f.write(data)


def unpack_aars():
    libs = []
    for aar in sorted(os.listdir(AARS)):
        if not aar.endswith(".aar"):
            continue
        name = aar[:-4]
        dest = os.path.join(UNPACKED, name)
        stamp = dest + ".done"
        if not os.path.exists(stamp):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(AARS, aar)) as z:
                z.extractall(dest)
            jetify = name.startswith("library-3.4.0")
            jars = [os.path.join(dest, "classes.jar")]
            if os.path.isdir(os.path.join(dest, "libs")):
                jars += [os.path.join(dest, "libs", j) for j in os.listdir(os.path.join(dest, "libs"))]
            for jar in jars:
                if jar.endswith(".jar") and os.path.exists(jar):
                    unpack_jar(jar, jetify)
            open(stamp, "w").close()
        libs.append(dest)
    return libs


def listed(name):
    path = os.path.join(ROOT, "scripts", name)
    lines = open(path).read().splitlines() if os.path.exists(path) else []
    return {l.split("#")[0].strip() for l in lines} - {""}


def link_sources():
    src, dest = os.path.join(ROOT, "src", "main", "java"), os.path.join(TARGET, "sources")
    shutil.rmtree(dest, ignore_errors=True)
    skip = listed("left-out.txt") | listed("not-compiling-yet.txt")
    for folder, _, files in os.walk(src):
        for fn in files:
            rel = os.path.relpath(os.path.join(folder, fn), src)
            # a piece such as TaskRunnable.2.java holds library code moved out of its class
            if rel not in skip and not re.search(r"\.\d+\.(java|kt)$", fn):
                os.makedirs(os.path.dirname(os.path.join(dest, rel)), exist_ok=True)
                os.symlink(os.path.join(folder, fn), os.path.join(dest, rel))


# --- resources -------------------------------------------------------------------------------

def too_new(folder):
    """Folders with a -v30 or higher qualifier name attributes that API 29's aapt lacks."""
    m = re.search(r"-v(\d+)$", folder)
    return bool(m and int(m.group(1)) >= 30)


def mend_values(text):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    # a fraction in a dimen
    text = re.sub(r"<dimen name=\"([^\"]+)\">\s*(-?[\d.]+%)\s*</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    # android:lStar is newer than API 29: ColorStateListItem reads it through the compat lStar
    text = re.sub(r"<attr name=\"android:lStar\"\s*/>", "", text)
    # a framework attribute given a format again
    text = re.sub(r"<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\s*/>", r'<attr name="\1"/>', text)
    # an attribute declared twice in one styleable: keep the first
    def dedupe(m):
        seen, lines = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r"<attr name=\"([^\"]+)\"\s*/>", line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            lines.append(line)
        return "\n".join(lines)
    text = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe, text, flags=re.S)
    return text


def mend_res(src, dest):
    macros = {}
    folders = [f for f in sorted(os.listdir(src)) if not too_new(f)]
    for folder in folders:
        if folder.startswith("values"):
            for fn in os.listdir(os.path.join(src, folder)):
                text = open(os.path.join(src, folder, fn), encoding="utf-8").read()
                for m in re.finditer(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", text):
                    macros[m.group(1)] = m.group(2).strip()
    for folder in folders:
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for fn in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, fn), os.path.join(dest, folder, fn)
            if not fn.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            text = re.sub(r"<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            if folder.startswith("values"):
                text = mend_values(text)
            else:
                text = re.sub(r"\"@id/", "\"@+id/", text)
            open(d, "w", encoding="utf-8").write(text)


def package_of(manifest):
    return ET.parse(manifest).getroot().get("package")


def merge_manifests(app_manifest, lib_manifests, out):
    """The app's manifest with the components, permissions and startup meta-data of its libraries."""
    app_id = package_of(app_manifest)
    ET.register_namespace("android", ANDROID_NS)
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    app = root.find("application")
    name = "{%s}name" % ANDROID_NS
    have = {(e.tag, e.get(name)) for e in root if e.get(name)}
    components = {(e.tag, e.get(name)): e for e in app if e.get(name)}
    for manifest in lib_manifests:
        lib = ET.parse(manifest).getroot()
        pkg = lib.get("package")
        for e in lib:
            if e.tag in ("uses-permission", "permission") and (e.tag, e.get(name)) not in have:
                root.insert(0, e)
                have.add((e.tag, e.get(name)))
        lib_app = lib.find("application")
        if lib_app is None:
            continue
        for e in lib_app:
            cname = e.get(name)
            if not cname:
                continue
            if cname.startswith("."):
                cname = pkg + cname
                e.set(name, cname)
            key = (e.tag, cname)
            if key in components:
                known = {m.get(name) for m in components[key]}
                for child in e:
                    if child.get(name) not in known:
                        components[key].append(child)
            else:
                app.append(e)
                components[key] = e
    for node in root.iter():
        for k, v in list(node.attrib.items()):
            node.set(k, v.replace("${applicationId}", app_id))
    tree.write(out, encoding="utf-8", xml_declaration=True)


def write_library_r(final_symbols, libraries):
    """Each library's R class, with the symbols of its R.txt and the ids of the linked table."""
    final = {}
    for line in open(final_symbols):
        kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
        final[(rtype, name)] = (kind, value)
    # android:lStar is left out of the table (see mend_values); its index is the compat lStar's
    for (rtype, name), v in list(final.items()):
        if rtype == "styleable" and name.endswith("_lStar") and not name.endswith("_android_lStar"):
            final.setdefault((rtype, name[:-len("lStar")] + "android_lStar"), v)
    by_package = {}
    for lib, pkg in libraries:
        symbols = by_package.setdefault(pkg, {})
        for line in open(os.path.join(lib, "R.txt")):
            parts = line.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in final:
                symbols.setdefault(parts[1], set()).add(parts[2])
    for pkg, symbols in by_package.items():
        out = ["package %s;" % pkg, "", "public final class R {"]
        for rtype in sorted(symbols):
            out.append("  public static final class %s {" % rtype)
            for name in sorted(symbols[rtype]):
                kind, value = final[(rtype, name)]
                if kind == "int[]":
                    value = "new int[] " + value
                out.append("    public static %s %s = %s;" % (kind, name, value))
            out.append("  }")
        out.append("}")
        folder = os.path.join(GEN_R, *pkg.split("."))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
            f.write("\n".join(out) + "\n")


def link_resources(libs):
    mended_root = os.path.join(TARGET, "aar-res")
    res_dirs, libraries, manifests = [], [], []
    for lib in libs:
        manifest = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(manifest):
            continue
        manifests.append(manifest)
        pkg = package_of(manifest)
        if os.path.exists(os.path.join(lib, "R.txt")):
            libraries.append((lib, pkg))
        res = os.path.join(lib, "res")
        if os.path.isdir(res) and os.listdir(res):
            dest = os.path.join(mended_root, os.path.basename(lib))
            if not os.path.exists(dest + ".done"):
                shutil.rmtree(dest, ignore_errors=True)
                mend_res(res, dest)
                open(dest + ".done", "w").close()
            res_dirs.append(dest)
    merged = os.path.join(TARGET, "AndroidManifest.xml")
    merge_manifests(os.path.join(ROOT, "src/main/AndroidManifest.xml"), manifests, merged)
    apk = os.path.join(TARGET, "resources.ap_")
    shutil.rmtree(GEN_R, ignore_errors=True)
    os.makedirs(GEN_R)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", merged, "-I", FRAMEWORK, "-J", GEN_R, "-F", apk,
           "-S", os.path.join(ROOT, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--output-text-symbols", TARGET]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit("aapt failed")
    app_package = package_of(merged)
    write_library_r(os.path.join(TARGET, "R.txt"), [(l, p) for l, p in libraries if p != app_package])
    config_dir = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % merged)
        f.write("android_merged_assets=%s\n" % (assets if os.path.isdir(assets) else ""))
        f.write("android_custom_package=%s\n" % package_of(merged))


if __name__ == "__main__":
    link_sources()
    link_resources(unpack_aars())
