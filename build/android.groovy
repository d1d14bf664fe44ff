// Android support for a plain Maven build; run by gmavenplus-plugin:execute in phase 'initialize'.
// 1. Puts the classes.jar of every AAR (direct or transitive) on the compile/test class path.
//    Dependencies of <type>aar</type> carry a *:* exclusion in the POM (so that Maven's own
//    resolution never meets the untyped AAR dependencies in their POMs); this script collects
//    their transitive graph itself, resolves each node as jar, else as aar, and adds it.
// 2. Runs aapt (v1) over the app's res/ plus every AAR's res/, writes R.java for the app
//    and for every library package, and target/resources.ap_.
// 3. Writes com/android/tools/test_config.properties for Robolectric (binary resources).
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.util.graph.transformer.*
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.Dependency as ADep
import org.eclipse.aether.graph.Exclusion as AExcl
import org.eclipse.aether.artifact.DefaultArtifact as AArt
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactResolutionException
import org.apache.maven.artifact.DefaultArtifact as MArt
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory
import java.util.zip.ZipOutputStream

class HighestVersionSelector extends ConflictResolver.VersionSelector {
    @Override
    void selectVersion(ConflictResolver.ConflictContext context) {
        def best = null
        for (def item : context.items) {
            if (best == null) { best = item; continue }
            int c = item.node.version.compareTo(best.node.version)
            if (c > 0 || (c == 0 && item.depth < best.depth)) best = item
        }
        context.winner = best
    }
}

// Conflict ids by groupId:artifactId:classifier, ignoring the extension: the same library appears as
// 'aar' (typed POMs) and as 'jar' (untyped POMs) and must still be one conflict.
class GaConflictMarker implements org.eclipse.aether.collection.DependencyGraphTransformer {
    @Override
    org.eclipse.aether.graph.DependencyNode transformGraph(org.eclipse.aether.graph.DependencyNode node,
            org.eclipse.aether.collection.DependencyGraphTransformationContext context) {
        def ids = new IdentityHashMap<org.eclipse.aether.graph.DependencyNode, Object>()
        def stack = [node]
        while (stack) {
            def n = stack.pop()
            if (ids.containsKey(n)) continue
            if (n.dependency != null) {
                def a = n.dependency.artifact
                ids.put(n, "${a.groupId}:${a.artifactId}:${a.classifier}".toString())
            } else ids.put(n, null)   // the root: in no conflict group (visited marker only)
            stack.addAll(n.children)
        }
        ids.removeAll { k, v -> v == null }
        context.put(TransformationContextKeys.CONFLICT_IDS, ids)
        node
    }
}

// Adds a LogisticsCenter.register("...") call per route table before each return of loadRouterMap().
class RouteRegisterVisitor extends org.objectweb.asm.ClassVisitor {
    List<String> tables
    RouteRegisterVisitor(org.objectweb.asm.ClassVisitor cv, List<String> tables) { super(org.objectweb.asm.Opcodes.ASM8, cv); this.tables = tables }
    @Override
    org.objectweb.asm.MethodVisitor visitMethod(int acc, String name, String desc, String sig, String[] exc) {
        def mv = super.visitMethod(acc, name, desc, sig, exc)
        name == 'loadRouterMap' ? new RouteRegisterMethod(mv, tables) : mv
    }
}

class RouteRegisterMethod extends org.objectweb.asm.MethodVisitor {
    List<String> tables
    RouteRegisterMethod(org.objectweb.asm.MethodVisitor mv, List<String> tables) { super(org.objectweb.asm.Opcodes.ASM8, mv); this.tables = tables }
    @Override
    void visitInsn(int op) {
        if (op == org.objectweb.asm.Opcodes.RETURN) tables.each { c ->
            super.visitLdcInsn(c)
            super.visitMethodInsn(org.objectweb.asm.Opcodes.INVOKESTATIC, 'com/alibaba/android/arouter/core/LogisticsCenter', 'register', '(Ljava/lang/String;)V', false)
        }
        super.visitInsn(op)
    }
    @Override
    void visitMaxs(int stack, int locals) { super.visitMaxs(Math.max(stack, 1), locals) }
}

def repoSystem = session.container.lookup(RepositorySystem)
def rs = session.repositorySession
def repos = project.remoteProjectRepositories
def target = new File(project.build.directory)
def manifestPackage = { File f -> DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).documentElement.getAttribute('package') }
def prop = { String k -> session.userProperties[k] ?: project.properties[k] }
def aarRoot = new File(target, 'aar')
aarRoot.mkdirs()

def handler = { String type ->
    def h = new DefaultArtifactHandler(type)
    h.addedToClasspath = true; h.extension = 'jar'; h.language = 'java'
    h
}
def isWildcard = { e -> e.groupId == '*' && e.artifactId == '*' }

// Jetifier: AARs built against the old Support Library (android/support/*) are rewritten to AndroidX,
// as AGP does with android.enableJetifier=true. androidx.* and material are never touched.
def jetifier = null
def referencesSupportLib = { File aar ->
    boolean found = false
    new ZipFile(aar).withCloseable { z ->
        def cj = z.getEntry('classes.jar')
        if (cj == null) return
        def zin = new java.util.zip.ZipInputStream(z.getInputStream(cj))
        for (def e = zin.nextEntry; e != null && !found; e = zin.nextEntry) {
            if (!e.name.endsWith('.class')) continue
            def bytes = zin.readAllBytes()
            def hay = new String(bytes, 'ISO-8859-1')
            if (hay.contains('android/support/')) found = true
        }
    }
    found
}
def maybeJetify = { String g, String a, String v, File aar ->
    if (prop('android.jetifier') == 'false' || g.startsWith('androidx.') || g.startsWith('com.google.android.material')) return aar
    if (!referencesSupportLib(aar)) return aar
    def out = new File(aarRoot, "jetified/${g}__${a}__${v}.aar")
    if (!out.exists() || out.lastModified() < aar.lastModified()) {
        if (jetifier == null) {
            def cfg = com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig()
            def companion = { Class c -> c.getField('Companion').get(null) }   // Kotlin companion objects
            jetifier = companion(com.android.tools.build.jetifier.processor.Processor).createProcessor4(cfg, false, false, true, false, false, null,
                    companion(com.android.tools.build.jetifier.processor.TimestampsPolicy).getKEEP_PREVIOUS())
        }
        out.parentFile.mkdirs(); out.delete()
        jetifier.transform2([new com.android.tools.build.jetifier.processor.FileMapping(aar, out)] as Set, true, false)
    }
    log.info("android.groovy: jetified ${g}:${a}:${v}")
    out
}

// Unpacks an AAR once (stamp file); returns its directory (classes.jar, res/, AndroidManifest.xml, libs/).
def unpack = { String g, String a, String v, File original ->
    def dir = new File(aarRoot, "${g}__${a}__${v}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < original.lastModified()) {
        def aar = maybeJetify(g, a, v, original)
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(aar).withCloseable { z ->
            z.entries().each { e ->
                if (e.directory) return
                def n = e.name
                if (n == 'classes.jar' || n == 'AndroidManifest.xml' || n == 'R.txt' || n.startsWith('res/') || n.startsWith('libs/') || n.startsWith('assets/') || n.startsWith('jni/')) {
                    def f = new File(dir, n); f.parentFile.mkdirs()
                    f.withOutputStream { os -> os << z.getInputStream(e) }
                }
            }
        }
        def cj = new File(dir, 'classes.jar')
        if (!cj.exists()) new ZipOutputStream(new FileOutputStream(cj)).close() // empty jar
        stamp.text = ''
    }
    dir
}

// 0. Source staging: src/main/java minus the globs listed in build/excluded-sources.txt (one per line,
//    relative to src/main/java, '#' comments), copied to target/staged-src, which replaces src/main/java
//    as compile source root for kotlinc and javac alike.
def exFile = new File(project.basedir, prop('android.excludesFile') ?: 'build/excluded-sources.txt')
if (exFile.exists()) {
    def matchers = exFile.readLines()*.trim().findAll { it && !it.startsWith('#') }.collect { java.nio.file.FileSystems.default.getPathMatcher('glob:' + it) }
    def srcRoot = new File(project.build.sourceDirectory)
    def staged = new File(target, 'staged-src'); staged.deleteDir(); staged.mkdirs()
    int kept = 0, dropped = 0
    srcRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = srcRoot.toPath().relativize(f.toPath())
        if (matchers.any { it.matches(rel) }) { dropped++; return }
        def t = staged.toPath().resolve(rel)
        java.nio.file.Files.createDirectories(t.parent)
        java.nio.file.Files.copy(f.toPath(), t, java.nio.file.StandardCopyOption.COPY_ATTRIBUTES)
        kept++
    }
    project.compileSourceRoots.remove(srcRoot.path)
    project.addCompileSourceRoot(staged.path)
    log.info("android.groovy: staged ${kept} source files, excluded ${dropped} (${exFile.name})")
}

// stubs/: stand-ins for outside code and servers, compiled with the main code
def stubs = new File(project.basedir, 'stubs')
if (stubs.isDirectory() && !project.compileSourceRoots.contains(stubs.path)) project.addCompileSourceRoot(stubs.path)

def aarDirs = new LinkedHashMap<String, File>()   // g:a -> unpacked dir, in class path order
def extraJars = []

// a) AARs that Maven resolved itself (direct deps with type aar, and typed transitive ones
//    such as androidx.test:monitor from Robolectric): point them at their classes.jar.
project.artifacts.findAll { it.type == 'aar' }.each { art ->
    def dir = unpack(art.groupId, art.artifactId, art.version, art.file)
    art.artifactHandler = handler('aar')
    art.file = new File(dir, 'classes.jar')
    aarDirs["${art.groupId}:${art.artifactId}"] = dir
}

// b) Collect the full graph of every declared dependency (the *:* exclusion of aar deps removed),
//    with the project's dependencyManagement, and add what Maven did not resolve.
def toADep = { d, boolean dropWildcard ->
    def type = d.type ?: 'jar'
    def ext = (type == 'aar') ? 'aar' : 'jar'
    def cls = d.classifier ?: (type == 'test-jar' ? 'tests' : '')
    def ex = (d.exclusions ?: []).findAll { !(dropWildcard && isWildcard(it)) }.collect { new AExcl(it.groupId, it.artifactId, '*', '*') }
    new ADep(new AArt(d.groupId, d.artifactId, cls, ext, d.version), d.scope ?: 'compile', d.optional as Boolean, ex)
}
def managed = []
(project.dependencyManagement?.dependencies ?: []).each { d ->
    managed << toADep(d, false)
    // a managed entry without a type manages the jar and the aar form alike
    if ((d.type ?: 'jar') == 'jar' && !d.classifier) managed << new ADep(new AArt(d.groupId, d.artifactId, '', 'aar', d.version), d.scope, d.optional as Boolean, managed[-1].exclusions)
}
// Conflicts: the highest version wins, as in Gradle (androidx POMs pin [x] ranges within a group, and
// libraries expect the newest of what they all ask for); dependencyManagement still pins a version.
def hs = new DefaultRepositorySystemSession(rs)
hs.dependencyGraphTransformer = new ChainedDependencyGraphTransformer(
        new GaConflictMarker(), new ConflictIdSorter(),
        new ConflictResolver(new HighestVersionSelector(), new JavaScopeSelector(), new SimpleOptionalitySelector(), new JavaScopeDeriver()),
        new JavaDependencyContextRefiner())
def req = new CollectRequest()
req.rootArtifact = new AArt(project.groupId, project.artifactId, 'pom', project.version)
req.dependencies = project.dependencies.findAll { it.scope != 'system' }.collect { toADep(it, (it.type == 'aar')) }
req.managedDependencies = managed
req.repositories = repos
def root = repoSystem.collectDependencies(hs, req).root

def have = new HashSet(project.artifacts.collect { "${it.groupId}:${it.artifactId}:${it.classifier ?: ''}".toString() })
def order = []
def added = []
def seen = new HashSet()
def walk
walk = { n -> n.children.each { c -> if (seen.add(c)) { order << c; walk(c) } } }
walk(root)
order.each { n ->
    def a = n.artifact
    def key = "${a.groupId}:${a.artifactId}:${a.classifier}".toString()
    if (have.contains(key)) return
    have << key
    def scope = n.dependency.scope
    File f; String type = a.extension
    try {
        f = repoSystem.resolveArtifact(rs, new ArtifactRequest(a, repos, null)).artifact.file
    } catch (ArtifactResolutionException e) {
        try {
            if (a.extension != 'jar') throw e
            def aa = new AArt(a.groupId, a.artifactId, a.classifier, 'aar', a.version)
            f = repoSystem.resolveArtifact(rs, new ArtifactRequest(aa, repos, null)).artifact.file
            type = 'aar'
        } catch (ArtifactResolutionException e2) {
            if (prop('android.lenient') != 'true') throw e2
            log.warn("android.groovy: not resolved, left out: ${a} (via ${n.dependency})")
            return
        }
    }
    def m = new MArt(a.groupId, a.artifactId, a.version, scope, type, a.classifier ?: null, handler(type))
    if (type == 'aar') {
        def dir = unpack(a.groupId, a.artifactId, a.version, f)
        m.file = new File(dir, 'classes.jar')
        aarDirs["${a.groupId}:${a.artifactId}"] = dir
        def libsDir = new File(dir, 'libs'); if (libsDir.isDirectory()) libsDir.eachFileMatch(~/.*\.jar/) { lj ->
            def x = new MArt(a.groupId, a.artifactId, a.version, scope, 'jar', 'libs-' + lj.name.replace('.jar', ''), handler('jar'))
            x.file = lj; extraJars << x
        }
    } else {
        m.file = f
    }
    added << m
}
added.addAll(extraJars)
// project.artifacts is a per-mojo filtered view (reset by every mojo's scope filter): extend the resolved set itself.
// This mojo resolves scope test, so project.artifacts holds every resolved artifact here.
project.setResolvedArtifacts(new LinkedHashSet(project.artifacts + added))
// Kotlin Multiplatform roots (koin-core, stately-*, ...) hold no classes for Maven: the JVM classes are in '<name>-jvm',
// which only Gradle module metadata points to. Say so.
def gas = new HashSet(project.artifacts.collect { "${it.groupId}:${it.artifactId}".toString() })
project.artifacts.findAll { it.type == 'jar' && it.file?.name?.endsWith('.jar') && !it.artifactId.endsWith('-jvm') && !gas.contains("${it.groupId}:${it.artifactId}-jvm".toString()) }.each { art ->
    boolean hasClass = false
    new ZipFile(art.file).withCloseable { z -> hasClass = z.entries().any { it.name.endsWith('.class') } }
    if (hasClass) return
    try {
        repoSystem.resolveArtifact(rs, new ArtifactRequest(new AArt(art.groupId, art.artifactId + '-jvm', '', 'pom', art.version), repos, null))
        log.warn("android.groovy: ${art.groupId}:${art.artifactId}:${art.version} holds no classes (Kotlin Multiplatform): declare ${art.groupId}:${art.artifactId}-jvm:${art.version}")
    } catch (ArtifactResolutionException ignored) { }
}
// ARouter: do what its Gradle register plugin does at build time. The plugin adds to
// LogisticsCenter.loadRouterMap() a register("...") call for each generated route root, provider and
// interceptor table, so that ARouter.init() needs no scan of dex files (which the JVM has not).
def routeTables = []
project.compileSourceRoots.each { srcRootDir ->
    def dir = new File(srcRootDir, "com/alibaba/android/arouter/routes")
    if (dir.isDirectory()) dir.eachFileMatch(~/ARouter\$\$(Root|Providers|Interceptors)\$\$\w+\.(java|kt)/) { f ->
        routeTables << 'com.alibaba.android.arouter.routes.' + f.name.replaceFirst(/\.(java|kt)$/, '')
    }
}
// arouter-api's own tables (its interceptor and autowired services), which the plugin finds in that jar.
routeTables << 'com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi'
routeTables << 'com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi'
project.artifacts.findAll { it.groupId == 'com.alibaba' && it.artifactId == 'arouter-api' }.each { art ->
    // arouter-api's own tables (its interceptor and autowired services) are registered too, as the plugin does.
    new ZipFile(art.file).withCloseable { z ->
        z.entries().each { e ->
            def m = e.name =~ /^(com\/alibaba\/android\/arouter\/routes\/ARouter\$\$(Root|Providers|Interceptors)\$\$\w+)\.class$/
            if (m) routeTables << m[0][1].replace('/', '.')
        }
    }
    def out = new File(aarRoot, "arouter-api-registered-${art.version}.jar")
    def lcName = 'com/alibaba/android/arouter/core/LogisticsCenter.class'
    def zout = new java.util.zip.ZipOutputStream(new FileOutputStream(out))
    new ZipFile(art.file).withCloseable { z ->
        // the library's own tables (its interceptor and auto-wired services), as the plugin registers them too
        z.entries().each { e ->
            def m = e.name =~ /^com\/alibaba\/android\/arouter\/routes\/(ARouter\$\$(Root|Providers|Interceptors)\$\$\w+)\.class$/
            if (m) routeTables << 'com.alibaba.android.arouter.routes.' + m[0][1]
        }
        z.entries().each { e ->
            if (e.directory) return
            byte[] bytes = z.getInputStream(e).bytes
            if (e.name == lcName) {
                def cr = new org.objectweb.asm.ClassReader(bytes)
                def cw = new org.objectweb.asm.ClassWriter(cr, 0)
                cr.accept(new RouteRegisterVisitor(cw, routeTables), 0)
                bytes = cw.toByteArray()
            }
            zout.putNextEntry(new java.util.zip.ZipEntry(e.name)); zout.write(bytes); zout.closeEntry()
        }
    }
    zout.close()
    art.file = out
    log.info("android.groovy: ARouter registers ${routeTables.size()} route tables")
}
new File(target, 'classpath.txt').text = project.artifacts.collect { it.file.path }.join(File.pathSeparator)   // for compiling single files by hand
new File(target, 'android-artifacts.txt').text = project.artifacts.collect { "${it.groupId}:${it.artifactId}:${it.type}:${it.version}:${it.scope}${it.classifier ? ':' + it.classifier : ''}" }.sort().join('\n') + '\n'
log.info("android.groovy: ${aarDirs.size()} AARs on the class path (${project.artifacts.size()} artifacts)")

// c) aapt: R.java + resources.ap_
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def appRes = new File(project.basedir, 'src/main/res')
if (manifest.exists() && prop('android.aapt.skip') != 'true') {
    def frameworkRes = prop('android.frameworkRes') ?: '/usr/share/android-framework-res/framework-res.apk'
    def aapt = prop('android.aapt') ?: 'aapt'
    def genDir = new File(target, 'generated-sources/r')
    genDir.deleteDir(); genDir.mkdirs()
    def apk = new File(target, 'resources.ap_')
    def appPkg = manifestPackage(manifest)
    // aapt v1 + API 29 framework cannot read everything aapt2-era AARs hold: rewrite a copy once per AAR.
    int fwApi = (prop('android.frameworkApi') ?: '29') as int   // API level of framework-res.apk
    def fwAttrs = new HashSet<String>()
    if (!new File(frameworkRes).isFile()) throw new RuntimeException("${frameworkRes} missing: apt-get install aapt android-framework-res")
    def dump
    try { dump = new ProcessBuilder([aapt, 'dump', 'resources', frameworkRes]).redirectErrorStream(true).start() }
    catch (IOException e) { throw new RuntimeException("cannot run '${aapt}': apt-get install aapt android-framework-res", e) }
    dump.inputStream.eachLine { l -> def m = (l =~ /spec resource 0x0101[0-9a-f]{4} android:attr\/(\w+)/); if (m.find()) fwAttrs << m.group(1) }
    dump.waitFor()
    def aliases = []   // [styleable, attr]: R.styleable.S_android_X aliased to S_X
    def sanitize = { File dir ->
        def stamp = new File(dir, '.sanitized-6')   // bump when the rewrite below changes
        def res = new File(dir, 'res-aapt1')          // rewritten copy of the pristine res/
        if (!stamp.exists()) {
            res.deleteDir()
            def src = new File(dir, 'res').toPath()
            src.toFile().eachFileRecurse(groovy.io.FileType.FILES) { f ->
                def t = res.toPath().resolve(src.relativize(f.toPath()))
                java.nio.file.Files.createDirectories(t.parent)
                java.nio.file.Files.copy(f.toPath(), t)
            }
            def removed = []
            // resource dirs for API levels above framework-res.apk's (Debian's is 29) cannot be compiled against it
            res.eachDir { rd ->
                def m = (rd.name =~ /-v(\d+)(-|$)/)
                if (m.find() && (m.group(1) as int) > fwApi) rd.deleteDir()
            }
            // aapt2 accepts forward references to ids; aapt v1 wants them created: "@id/x" -> "@+id/x" outside values
            res.eachDir { rd ->
                if (rd.name.startsWith('values')) return
                rd.eachFileMatch(~/.*\.xml/) { f ->
                    def t = f.getText('UTF-8'); def o = t.replace('"@id/', '"@+id/')
                    if (t != o) f.setText(o, 'UTF-8')
                }
            }
            // aapt2 <macro>: textual aliases; inline them everywhere in this AAR's res/ and drop the definitions
            def macros = [:]
            res.eachDirMatch(~/values.*/) { vd -> vd.eachFileMatch(~/.*\.xml/) { f ->
                (f.getText('UTF-8') =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { all, n, v -> macros[n] = v.trim() }
            } }
            for (int i = 0; i < 5; i++) macros.each { k, v -> macros[k] = v.replaceAll(/@macro\/(\w+)/) { all, n -> macros[n] ?: all } }
            if (macros) res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
                if (!f.name.endsWith('.xml')) return
                def t = f.getText('UTF-8'); def o = t
                t = t.replaceAll(/(?s)\s*<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
                t = t.replaceAll(/@macro\/(\w+)/) { all, n -> macros[n] ?: all }
                if (t != o) f.setText(t, 'UTF-8')
            }
            res.eachDirMatch(~/values.*/) { vd -> vd.eachFileMatch(~/.*\.xml/) { f ->
                def t = f.getText('UTF-8'); def o = t
                t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>([^<]*%)<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
                t = t.replaceAll(/<attr\b([^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]+")/, '<attr$1$2')
                t = t.replaceAll(/<attr\b([^>]*?name="android:[^"]+"[^>]*?)\s+format="[^"]*"/, '<attr$1')
                t = t.replaceAll(/(?s)<declare-styleable\s+name="([^"]+)"\s*>(.*?)<\/declare-styleable>/) { all, sname, body ->
                    def nb = body.replaceAll(/<attr\s+name="android:(\w+)"\s*\/>/) { a2, an ->
                        if (fwAttrs.contains(an)) return a2
                        removed << "${sname} ${an}"; return "<!-- ${an}: not in framework-res -->"
                    }
                    "<declare-styleable name=\"${sname}\">${nb}</declare-styleable>"
                }
                if (t != o) f.setText(t, 'UTF-8')
            } }
            stamp.text = removed.join('\n')
        }
        stamp.readLines().findAll { it.trim() }.each { aliases << (it.split(' ') as List) }
    }
    // The given R.java files of the app's modules stay in the build with their numbers: pin each of their
    // resources that res/ defines (and every id) to that number with a generated public.xml (aapt v1 honours it).
    // attr, anim and styleable are left out: aapt v1 numbers attr as type 0x01, where the given files put anim.
    def stagedRes = new File(target, 'app-res')
    stagedRes.deleteDir(); stagedRes.mkdirs()
    if (appRes.isDirectory()) appRes.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def t = stagedRes.toPath().resolve(appRes.toPath().relativize(f.toPath()))
        java.nio.file.Files.createDirectories(t.parent)
        java.nio.file.Files.copy(f.toPath(), t)
    }
    def defined = new HashSet<String>()   // "type/name" defined in the app's res/
    stagedRes.eachDir { rd ->
        def type = rd.name.split('-')[0]
        rd.eachFile { f ->
            if (type == 'values') {
                (f.getText('UTF-8') =~ /<(string-array|string|color|dimen|style|array|integer-array|integer|bool|plurals|item)\b([^>]*)>/).each { all, tag, attrs ->
                    def n = (attrs =~ /name="([^"]+)"/); if (!n.find()) return
                    def t = (attrs =~ /type="([^"]+)"/)
                    def kind = tag == 'item' ? (t.find() ? t.group(1) : null) : (tag.endsWith('array') ? 'array' : tag)
                    if (kind) defined << "${kind}/${n.group(1).replace('.', '_')}".toString()
                }
            } else {
                defined << "${type}/${f.name.replaceFirst(/\..*$/, '')}".toString()
                if (f.name.endsWith('.xml')) (f.getText('UTF-8') =~ /@\+id\/(\w+)/).each { all, n -> defined << "id/${n}".toString() }
            }
        }
    }
    def pinned = new TreeMap<String, String>()   // "type/name" -> 0x7f... ; style names keep their dots in public.xml
    new File(project.build.sourceDirectory).eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (f.name != 'R.java') return
        String cls = null
        def vals = [:]
        f.eachLine { l ->
            def c = (l =~ /static final class (\w+)/); if (c.find()) { cls = c.group(1); return }
            if (cls in [null, 'attr', 'anim', 'styleable']) return
            def m = (l =~ /^\s*(?:public static (?:final )?int )?(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/)
            if (m.find()) pinned["${cls}/${m.group(1)}".toString()] = String.format('0x%08x', Long.decode(m.group(2)))
        }
    }
    def styleNames = [:]
    stagedRes.eachDirMatch(~/values.*/) { vd -> vd.eachFile { f -> (f.getText('UTF-8') =~ /<style\s+name="([^"]+)"/).each { all, n -> styleNames[n.replace('.', '_')] = n } } }
    def pub = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    pinned.each { k, v ->
        def (type, name) = k.split('/') as List
        if (type == 'id') pub << "    <item type=\"id\" name=\"${name}\"/>\n"
        else if (!defined.contains(k)) return
        pub << "    <public type=\"${type}\" name=\"${type == 'style' ? styleNames[name] : name}\" id=\"${v}\"/>\n"
    }
    pub << '</resources>\n'
    new File(stagedRes, 'values').mkdirs()
    new File(stagedRes, 'values/public-generated.xml').text = pub.toString()

    def pkgs = new LinkedHashSet<String>()
    def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path, '-I', frameworkRes,
               '-J', genDir.path, '-F', apk.path]
    cmd += ['-S', stagedRes.path]
    aarDirs.values().each { d ->
        def r = new File(d, 'res')
        def mf = new File(d, 'AndroidManifest.xml')
        if (r.isDirectory() && mf.exists()) {
            sanitize(d)
            cmd += ['-S', new File(d, 'res-aapt1').path]
            def p = manifestPackage(mf)
            if (p && p != appPkg) pkgs << p
        }
    }
    // more R packages (e.g. the app's own module packages), ':'-separated
    (prop('android.extraPackages') ?: '').split(/[:,\s]+/).findAll { it && it != appPkg }.each { pkgs << it }
    if (pkgs) cmd += ['--extra-packages', pkgs.join(':')]
    (prop('android.aapt.extraArgs') ?: '').split(/\s+/).findAll { it }.each { cmd << it }
    def assets = new File(project.basedir, 'src/main/assets')
    if (assets.isDirectory()) cmd += ['-A', assets.path]
    new File(target, 'aapt-command.txt').text = cmd.join(' ')
    def pb = new ProcessBuilder(cmd).redirectErrorStream(true)
    def p = pb.start()
    def outText = p.inputStream.text
    def rc = p.waitFor()
    new File(target, 'aapt-output.txt').text = outText
    if (rc != 0) {
        log.error(outText.readLines().take(60).join('\n'))
        throw new RuntimeException("aapt failed (exit ${rc}); see target/aapt-output.txt")
    }
    if (aliases) genDir.eachFileRecurse { f ->
        if (f.name != 'R.java') return
        def t = f.text
        aliases.each { sname, an ->
            t = t.replaceAll(/(public static (?:final )?int ${sname}_${an}\s*=\s*(\d+);)/) { all, decl, idx -> "${decl}\n        public static final int ${sname}_android_${an} = ${idx}; // alias: android:${an} is not in framework-res" }
        }
        f.text = t
    }
    project.addCompileSourceRoot(genDir.path)
    log.info("android.groovy: aapt wrote R for ${appPkg} + ${pkgs.size()} library packages, ${apk.name}")

    // d) Robolectric: binary resources from the aapt output
    def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
    cfg.parentFile.mkdirs()
    def props = new Properties()
    props['android_merged_manifest'] = manifest.absolutePath
    props['android_resource_apk'] = apk.absolutePath
    props['android_custom_package'] = appPkg
    if (assets.isDirectory()) props['android_merged_assets'] = assets.absolutePath
    cfg.withWriter { props.store(it, 'written by build/android.groovy') }
}
