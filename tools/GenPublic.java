import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Writes an aapt v1 public.xml that makes aapt give the committed R.java's ids.
 * args: <committed R.java> <output of `aapt dump resources` of an unpinned build> <public.xml to write>
 *
 * - every R.<type>.<name> = 0x7fTTEEEE of the committed R.java that exists in the resource table is pinned;
 * - attr ids used only inside styleable arrays are recovered from the index fields (Styleable_attr = i);
 * - every other type present in the table gets a free type id (aapt v1 aborts with
 *   "First type is not attr!" if anything but attr lands on type 0x01), pinned through one entry;
 *   so does a type of R.java none of whose names is in the table yet.
 * optional further args: source dirs; every R.<type>.<name> of R.java that their code (comments aside)
 * uses must be in the table, else the build fails.
 */
public class GenPublic {
  public static void main(String[] a) throws Exception {
    String r = Files.readString(Path.of(a[0]));
    // --- resource table (real names, e.g. style/Theme.MyApplication) ---
    Map<String, Map<String, String>> real = new TreeMap<>(); // type -> (R field name -> real name)
    Matcher dm = Pattern.compile("spec resource 0x7f[0-9a-f]{6} [^:]+:([a-z]+)/(\\S+?):").matcher(Files.readString(Path.of(a[1])));
    while (dm.find()) real.computeIfAbsent(dm.group(1), k -> new TreeMap<>()).put(dm.group(2).replaceAll("[.:-]", "_"), dm.group(2));
    // --- committed R.java ---
    Map<String, Map<String, Integer>> pins = new TreeMap<>();
    Map<String, Integer> typeIds = new TreeMap<>();
    Map<String, int[]> arrays = new HashMap<>();
    Map<String, Integer> indexes = new HashMap<>();
    Matcher cm = Pattern.compile("class\\s+(\\w+)\\s*\\{").matcher(r);
    List<int[]> spans = new ArrayList<>(); List<String> types = new ArrayList<>();
    while (cm.find()) { types.add(cm.group(1)); spans.add(new int[]{cm.end()}); }
    for (int i = 0; i < types.size(); i++) {
      String t = types.get(i);
      String body = r.substring(spans.get(i)[0], i + 1 < types.size() ? spans.get(i + 1)[0] : r.length());
      if (t.equals("R")) continue;
      if (t.equals("styleable")) {
        Matcher am = Pattern.compile("int\\[\\]\\s+(\\w+)\\s*=\\s*\\{([^}]*)\\}").matcher(body);
        while (am.find()) {
          String[] v = am.group(2).trim().isEmpty() ? new String[0] : am.group(2).split(",");
          int[] ids = new int[v.length];
          for (int k = 0; k < v.length; k++) ids[k] = Integer.decode(v[k].trim());
          arrays.put(am.group(1), ids);
        }
        Matcher im = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(\\d+)\\s*;").matcher(body);
        while (im.find()) indexes.put(im.group(1), Integer.parseInt(im.group(2)));
        continue;
      }
      Matcher fm = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+)\\s*;").matcher(body);
      while (fm.find()) pin(pins, typeIds, t, fm.group(1), (int) Long.parseLong(fm.group(2).substring(2), 16));
    }
    for (Map.Entry<String, Integer> e : indexes.entrySet()) { // Styleable_attrName = index
      String best = null;
      for (String s : arrays.keySet()) if (e.getKey().startsWith(s + "_") && (best == null || s.length() > best.length())) best = s;
      if (best == null) continue;
      String attr = e.getKey().substring(best.length() + 1);
      int[] ids = arrays.get(best);
      if (attr.startsWith("android_") || e.getValue() >= ids.length || (ids[e.getValue()] >>> 24) != 0x7f) continue;
      pin(pins, typeIds, "attr", attr, ids[e.getValue()]);
    }
    // --- types of the table that the committed R.java does not name: free type ids, never 0x01 ---
    Set<Integer> used = new HashSet<>(typeIds.values());
    int next = 2;
    for (String t : real.keySet()) {
      if (typeIds.containsKey(t)) continue;
      if (t.equals("attr") && !used.contains(1)) { typeIds.put(t, 1); used.add(1); continue; }
      while (used.contains(next)) next++;
      typeIds.put(t, next); used.add(next);
      String first = real.get(t).values().iterator().next();
      pins.computeIfAbsent(t, k -> new TreeMap<>()).put(first.replaceAll("[.:-]", "_"), (0x7f << 24) | (next << 16));
    }
    for (String t : real.keySet()) { // an R.java type with nothing of it in the table yet: pin one entry past R.java's
      if (pins.get(t).keySet().stream().anyMatch(real.get(t)::containsKey)) continue;
      int last = pins.get(t).values().stream().mapToInt(v -> v & 0xffff).max().orElse(-1);
      pins.get(t).put(real.get(t).keySet().iterator().next(), (0x7f << 24) | (typeIds.get(t) << 16) | (last + 1));
    }
    Set<String> unpinned = new TreeSet<>();
    for (int i = 3; i < a.length; i++) {
      try (var files = Files.walk(Path.of(a[i]))) {
        for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java") && !f.equals(Path.of(a[0])))::iterator) {
          String code = Files.readString(f).replaceAll("(?s)/\\*.*?\\*/|//[^\n]*", "");
          Matcher um = Pattern.compile("\\bR\\.(\\w+)\\.(\\w+)").matcher(code);
          while (um.find()) {
            if (pins.getOrDefault(um.group(1), Map.of()).containsKey(um.group(2))
                && !real.getOrDefault(um.group(1), Map.of()).containsKey(um.group(2))) unpinned.add(um.group(1) + "/" + um.group(2) + " (" + f.getFileName() + ")");
          }
        }
      }
    }
    if (!unpinned.isEmpty()) { System.err.println("GenPublic: used by code and missing from res/: " + unpinned); System.exit(1); }
    StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated by tools/GenPublic.java from the committed R.java -->\n<resources>\n");
    int pinned = 0, missing = 0;
    for (String t : pins.keySet()) {
      for (Map.Entry<String, Integer> e : pins.get(t).entrySet()) {
        String name = real.getOrDefault(t, Map.of()).get(e.getKey());
        if (name == null) { missing++; continue; }
        out.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, name, e.getValue()));
        pinned++;
      }
    }
    out.append("</resources>\n");
    Files.createDirectories(Path.of(a[2]).getParent());
    Files.writeString(Path.of(a[2]), out);
    System.err.println("GenPublic: " + pinned + " pinned, " + missing + " missing; type ids " + typeIds);
  }

  static void pin(Map<String, Map<String, Integer>> pins, Map<String, Integer> typeIds, String t, String name, int id) {
    int tt = (id >>> 16) & 0xff;
    Integer old = typeIds.putIfAbsent(t, tt);
    if (old != null && old != tt) throw new IllegalStateException(t + " has two type ids: " + old + ", " + tt);
    Integer prev = pins.computeIfAbsent(t, k -> new TreeMap<>()).putIfAbsent(name, id);
    if (prev != null && prev != id) throw new IllegalStateException(t + "/" + name + " has two ids");
  }
}
