#!/usr/bin/env python3
"""The gauge: compiles every source file that is meant to build (all of src/main/java and
stubs/java but the parts that scripts/left-out.txt leaves out for good) and prints the errors left
per file and their total. It never fails the shell.

  python3 scripts/gauge.py            errors per file, then the total
  python3 scripts/gauge.py -v         the same, with each error's message
  python3 scripts/gauge.py -v app/ads only the files whose path holds one of the words given
  python3 scripts/gauge.py -update    also finds the largest set that compiles (closed under its
                                      references) and writes the files outside it to
                                      scripts/not-compiling-yet.txt, which the build leaves out

It needs the libraries and R classes of a build: it runs `mvn -q generate-sources` first.
"""
import fcntl, glob, os, re, shutil, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
GAUGE = os.path.join(TARGET, "gauge")
ROOTS = ["src/main/java", "stubs/java"]
POM = os.path.join(ROOT, "pom.xml")
PENDING = os.path.join(ROOT, "scripts", "not-compiling-yet.txt")


def left_out():
    lines = open(os.path.join(ROOT, "scripts", "left-out.txt")).read().splitlines()
    return {l.split("#")[0].strip() for l in lines} - {""}


def is_piece(path):
    """A piece such as TaskRunnable.2.java: library code moved out of its class, never built."""
    return re.search(r"\.\d+\.(java|kt)$", path) is not None


def meant_to_build():
    out = set()
    skip = left_out()
    for root in ROOTS:
        for path in glob.glob(os.path.join(ROOT, root, "**", "*"), recursive=True):
            rel = os.path.relpath(path, os.path.join(ROOT, root))
            if path.endswith((".java", ".kt")) and rel not in skip and not is_piece(path):
                out.add(os.path.relpath(path, ROOT))
    return out


def classpath():
    cp = open(os.path.join(TARGET, "classpath.txt")).read().strip().split(os.pathsep)
    cp += glob.glob(os.path.join(TARGET, "aar", "*", "classes.jar"))
    cp += glob.glob(os.path.join(TARGET, "aar", "*", "libs", "*.jar"))
    return cp


def kotlin_compiler():
    """The class path of the Kotlin compiler that the pom's plugin uses."""
    version = re.search(r"<kotlin.version>([^<]+)<", open(POM).read()).group(1)
    folder = os.path.join(GAUGE, "kotlinc")
    out = os.path.join(folder, "classpath.txt")
    if not os.path.exists(out):
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "pom.xml"), "w") as f:
            f.write("""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>gauge</groupId><artifactId>kotlinc</artifactId><version>1</version><dependencies>
<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId>
<version>%s</version></dependency></dependencies></project>""" % version)
        subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(folder, "pom.xml"), "dependency:build-classpath",
                        "-Dmdep.outputFile=" + out], check=True)
    return open(out).read().strip()


def parse(output, errors):
    for line in output.splitlines():
        m = (re.match(r"([^:\s]+\.(?:java|kt)):(\d+)(?::\d+)?: error: (.*)", line)
             or re.match(r"e: (?:file://)?([^:\s]+\.(?:java|kt)):(\d+):\d+:? (.*)", line))
        if m:
            path = os.path.relpath(os.path.join(ROOT, m.group(1)), ROOT)
            errors.setdefault(path, []).append(
                "%s: %s" % (m.group(2), m.group(3)))


def compile_set(files, generated):
    """Compiles the given files (Kotlin first, then Java); returns {file: [errors]}."""
    errors = {}
    cp = classpath()
    kt = sorted(f for f in files if f.endswith(".kt"))
    java = sorted(f for f in files if f.endswith(".java"))
    work = tempfile.mkdtemp(prefix="run-", dir=GAUGE)
    kotlin_out = os.path.join(work, "kotlin")
    if kt:
        with open(os.path.join(work, "kotlin.args"), "w") as f:
            f.write("\n".join(["-d", kotlin_out, "-jvm-target", "17", "-no-reflect", "-no-stdlib",
                               "-nowarn", "-cp", os.pathsep.join(cp)]
                              + [os.path.join(ROOT, x) for x in kt + java] + generated))
        r = subprocess.run(["java", "-Xmx2g", "-cp", kotlin_compiler(),
                            "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + f.name],
                           capture_output=True, text=True, cwd=ROOT)
        parse(r.stdout + r.stderr, errors)
    with open(os.path.join(work, "javac.args"), "w") as f:
        f.write("\n".join(["-d", os.path.join(work, "classes"), "-proc:none", "-nowarn",
                           "-encoding", "UTF-8", "--release", "17", "-Xmaxerrs", "1000000",
                           "-XDshould-stop.ifError=FLOW", "-implicit:none",
                           "-cp", os.pathsep.join(cp + [kotlin_out])]
                          + [os.path.join(ROOT, x) for x in java] + generated))
    r = subprocess.run(["javac", "-J-Xmx2g", "@" + f.name], capture_output=True, text=True, cwd=ROOT)
    parse(r.stdout + r.stderr, errors)
    shutil.rmtree(work, ignore_errors=True)
    return errors


def prepare():
    """Runs the build's generate-sources (libraries, R classes) and keeps a private copy of the R
    classes, under a lock, so that several gauges may run at once."""
    os.makedirs(GAUGE, exist_ok=True)
    with open(os.path.join(GAUGE, ".lock"), "w") as lock:
        fcntl.flock(lock, fcntl.LOCK_EX)
        r = subprocess.run(["mvn", "-q", "-B", "generate-sources"], cwd=ROOT, capture_output=True, text=True)
        if r.returncode != 0:
            sys.exit(r.stdout + r.stderr)
        copy = tempfile.mkdtemp(prefix="r-", dir=GAUGE)
        shutil.copytree(os.path.join(TARGET, "generated-sources", "r"), copy, dirs_exist_ok=True)
        kotlin_compiler()
    return copy


def write_pending(excluded):
    with open(PENDING, "w") as f:
        f.write("# Files of src/main/java that do not compile yet; the build leaves them out.\n"
                "# Written by scripts/gauge.py -update.\n")
        for path in sorted(p for p in excluded if p.startswith("src/main/java/")):
            f.write(os.path.relpath(path, "src/main/java") + "\n")


def main():
    verbose, update = "-v" in sys.argv, "-update" in sys.argv
    words = [a for a in sys.argv[1:] if not a.startswith("-")]
    r_copy = prepare()
    generated = glob.glob(os.path.join(r_copy, "**", "*.java"), recursive=True)
    # At most three gauges compile at once (several may be run side by side).
    slot = open(os.path.join(GAUGE, ".slot%d" % (os.getpid() % 3)), "w")
    fcntl.flock(slot, fcntl.LOCK_EX)
    try:
        files = meant_to_build()
        errors = compile_set(files, generated)
        shown = [f for f in errors if not words or any(w in f for w in words)]
        for f in sorted(shown, key=lambda f: (-len(errors[f]), f)):
            print("%5d  %s" % (len(errors[f]), f))
            if verbose:
                for e in errors[f]:
                    print("         " + e)
        if words:
            print("shown: %d errors in %d files" % (sum(len(errors[f]) for f in shown), len(shown)))
        print("total: %d errors in %d of %d files" % (sum(map(len, errors.values())), len(errors), len(files)))
        if update:
            good = set(files)
            while errors:
                good -= set(errors)
                errors = compile_set(good, generated)
            write_pending(set(files) - good)
            print("compiling set: %d of %d files; %s written" % (len(good), len(files), PENDING))
    finally:
        shutil.rmtree(r_copy, ignore_errors=True)


if __name__ == "__main__":
    main()
