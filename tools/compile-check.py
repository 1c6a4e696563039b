#!/usr/bin/env python3
"""Compiles src/main/java, stubs/ and the generated R with javac, the way the pom does, and keeps the
<excludes> list of pom.xml honest.

  tools/compile-check.py            compile everything not excluded; print the errors per file
  tools/compile-check.py --all      compile every file, excluded or not; print the errors per file
  tools/compile-check.py --update   find the files that compile (fixed point: a file that fails, or that
                                    needs one that fails, stays out) and write that list into pom.xml;
                                    the same for the tests (src/test/java) into <testExcludes>

Run `mvn generate-sources` first (it unpacks the AARs into target/classes and generates R).
"""
import os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.environ.get("BUILD_DIR", os.path.join(ROOT, "target"))
SRC = os.path.join(ROOT, "src/main/java")
ROOTS = [SRC, os.path.join(ROOT, "stubs"), os.path.join(TARGET, "generated-sources/r")]
POM = os.path.join(ROOT, "pom.xml")
TEST_SRC = os.path.join(ROOT, "src/test/java")
BEGIN, END = "<!-- EXCLUDES-BEGIN -->", "<!-- EXCLUDES-END -->"
TBEGIN, TEND = "<!-- TEST-EXCLUDES-BEGIN -->", "<!-- TEST-EXCLUDES-END -->"


def classpath(scope="provided"):
    cp_file = os.path.join(TARGET, scope + "-classpath.txt")
    if not os.path.exists(cp_file):
        subprocess.run(["mvn", "-B", "-q", "dependency:build-classpath", "-Dmdep.includeScope=" + scope,
                        "-Dmdep.outputFile=" + cp_file, "-Dbuild.dir=" + TARGET], cwd=ROOT, check=True)
    with open(cp_file) as f:
        return f.read().strip() + os.pathsep + os.path.join(TARGET, "classes")


def sources():
    out = []
    for r in ROOTS:
        for d, _, files in os.walk(r):
            out += [os.path.join(d, f) for f in files if f.endswith(".java")]
    return sorted(out)


def rel(path):
    for r in ROOTS[:2]:
        if path.startswith(r + os.sep):
            return os.path.relpath(path, r)
    return None


def excludes_in_pom():
    s = open(POM).read()
    body = s[s.index(BEGIN) + len(BEGIN):s.index(END)]
    return set(re.findall(r"<exclude>(.*?)</exclude>", body))


def javac(files, cp=None, keep=None):
    out = keep or tempfile.mkdtemp(prefix="cc-")
    empty = tempfile.mkdtemp(prefix="cc-empty-")
    with tempfile.NamedTemporaryFile("w", suffix=".txt", delete=False) as f:
        f.write("\n".join(files))
        args = f.name
    p = subprocess.run(["javac", "-proc:none", "-nowarn", "-encoding", "UTF-8", "--release", "17",
                        "-Xmaxerrs", "100000", "-sourcepath", empty, "-d", out, "-cp", cp or classpath(), "@" + args],
                       capture_output=True, text=True)
    subprocess.run(["rm", "-rf", empty, args] + ([] if keep else [out]))
    errors = {}
    for m in re.finditer(r"^(/\S+\.java):(\d+): error: (.*)$", p.stdout + p.stderr, re.M):
        errors.setdefault(m.group(1), []).append(m.group(2) + ": " + m.group(3))
    return errors


def write_list(begin, end, names):
    s = open(POM).read()
    lines = "".join(f"            <exclude>{x}</exclude>\n" for x in names)
    s = s[:s.index(begin) + len(begin)] + "\n" + lines + "            " + s[s.index(end):]
    open(POM, "w").write(s)


def update_tests(main_out):
    """Tests whose subjects stay out of the build stay out too."""
    every = []
    for d, _, fs in os.walk(TEST_SRC):
        every += [os.path.join(d, f) for f in fs if f.endswith(".java")]
    files = sorted(every)
    cp = classpath("test") + os.pathsep + main_out
    while files:
        errors = javac(files, cp)
        if not errors:
            break
        files = [f for f in files if f not in errors]
    out = sorted(os.path.relpath(f, TEST_SRC) for f in every if f not in files)
    write_list(TBEGIN, TEND, out)
    print(f"{len(out)} test files excluded, {len(files)} compile")


def main():
    mode = sys.argv[1] if len(sys.argv) > 1 else ""
    every = sources()
    excluded = set() if mode in ("--all", "--update") else excludes_in_pom()
    files = [f for f in every if rel(f) not in excluded]
    if mode != "--update":
        errors = javac(files)
        for f in sorted(errors):
            print(os.path.relpath(f, ROOT))
            for e in errors[f]:
                print("    " + e)
        print(f"{len(errors)} files with errors, {len(files)} compiled, {len(excluded)} excluded")
        return 1 if errors else 0
    main_out = tempfile.mkdtemp(prefix="cc-main-")
    while True:
        subprocess.run(["rm", "-rf", main_out])
        errors = javac(files, keep=main_out)
        if not errors:
            break
        bad = [f for f in errors if rel(f) is None]
        if bad:
            sys.exit("errors outside src/main/java and stubs/:\n" + "\n".join(bad))
        files = [f for f in files if f not in errors]
        print(f"{len(errors)} more files out, {len(files)} left", file=sys.stderr)
    out = sorted(rel(f) for f in every if rel(f) is not None and f not in files)
    write_list(BEGIN, END, out)
    print(f"{len(out)} files excluded, {len(files)} compile")
    update_tests(main_out)
    subprocess.run(["rm", "-rf", main_out])


main()
