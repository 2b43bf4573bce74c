# Lists the source files whose (approximate) reference closure has no error in the all-files run.
# Usage: find-roots.py REPO_ROOT [EXTRA_BAD_FILES]  (called by tools/find-roots.sh)
import os,re,sys,collections
root=sys.argv[1]  # worktree root
bad=set(l.split()[1].replace(os.path.abspath(root)+'/app/../','') for l in open(root+'/app/target/all-files/per-file.txt') if l.strip())
# a file whose only errors are "duplicate class" clashes with a .2 repeat that no root reaches: not bad
dup=collections.Counter(m.group(1) for m in re.finditer(r'^(\S+?\.java):\d+: error: duplicate class:',open(root+'/app/target/all-files/errors.txt').read(),re.M))
bad-=set(l.split()[1].replace(os.path.abspath(root)+'/app/../','') for l in open(root+'/app/target/all-files/per-file.txt') if l.strip() and dup[l.split()[1]]==int(l.split()[0]))
if len(sys.argv)>2: bad|=set(l.strip() for l in open(sys.argv[2]) if l.strip())
srcroots=['src/main/java','stubs',None]
files={}  # fqn -> path
for sr in ['src/main/java','stubs']:
    for d,_,fs in os.walk(os.path.join(root,sr)):
        for f in fs:
            if f.endswith('.java') or f.endswith('.kt'):
                p=os.path.join(d,f); rel=os.path.relpath(p,root)
                pkg=os.path.relpath(d,os.path.join(root,sr)).replace('/','.')
                files[pkg+'.'+f.rsplit('.',1)[0]]=rel
bypkg=collections.defaultdict(dict)
for fq,p in files.items():
    pk,n=fq.rsplit('.',1); bypkg[pk][n]=fq
tok=re.compile(r'[A-Za-z_$\u0080-\uffff][\w$\u0080-\uffff]*')
deps={}
for fq,p in files.items():
    s=open(os.path.join(root,p),encoding='utf-8',errors='replace').read()
    if p.endswith('.java'):  # comments and string literals name no class
        s=re.sub(r"//[^\n]*|/\*.*?\*/|'(?:\\.|[^'\\\n])+'|\"(?:\\.|[^\"\\\n])*\"",' ',s,flags=re.S)
    pk=fq.rsplit('.',1)[0]
    names=set(m.group(0) for m in tok.finditer(s) if s[:m.start()].rstrip()[-1:]!='.')  # a name after a dot is a member
    d=set()
    imported=set(m.group(1) for m in re.finditer(r'^import\s+[\w.$]+\.([\w$]+)\s*;',s,re.M))  # an imported name hides the package's own
    for n in names:
        if n in bypkg[pk] and n not in imported: d.add(bypkg[pk][n])
    for m in re.finditer(r'^import\s+(static\s+)?([\w.$\u0080-\uffff]+?)(\.\*)?\s*;?\s*$',s,re.M):
        q=m.group(2)
        if m.group(3):
            for n,f2 in bypkg.get(q,{}).items():
                if n in names: d.add(f2)
        else:
            while q and q not in files and '.' in q: q=q.rsplit('.',1)[0]
            if q in files: d.add(q)
    for m in re.finditer(r'\b((?:com|zalsavel|android|io|org)\.[\w.]+)',s):
        q=m.group(1)
        while q and q not in files and '.' in q: q=q.rsplit('.',1)[0]
        if q in files: d.add(q)
    d.discard(fq); deps[fq]=d
pom=open(root+'/app/pom.xml').read()
import re as _re
ktroots=set('src/main/java/'+x for v in _re.findall(r'<kotlin.roots[.\w]*>(.*?)</kotlin.roots',pom,_re.S) for x in v.split() if not x.startswith('$'))
badfq=set(fq for fq,p in files.items() if p in bad or (p.endswith('.kt') and p not in ktroots))
# files reaching a bad file
rev=collections.defaultdict(set)
for a,ds in deps.items():
    for b in ds: rev[b].add(a)
# a file whose class the normal build compiled has a reach that compiles: taint stops there
built=set(fq for fq in files if os.path.exists(os.path.join(root,'app/target/classes',fq.replace('.','/')+'.class')))
tainted=set(badfq); st=list(badfq)
while st:
    x=st.pop()
    for y in rev[x]:
        if y not in tainted and y not in built: tainted.add(y); st.append(y)
ok=[files[fq] for fq in files if fq not in tainted and files[fq].startswith('src/main/java') and files[fq].endswith('.java')]
print(len(files),'files',len(badfq),'bad',len(tainted),'tainted',len(ok),'ok',file=sys.stderr)
for p in sorted(ok): print(p)
