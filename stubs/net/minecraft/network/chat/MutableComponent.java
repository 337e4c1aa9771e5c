// Stand-in for Minecraft's MutableComponent, written for this project: translates through the mod's en_us.json.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.world.item.DyeColor;

public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private static Map<String, String> language;
    /** The literal text; null for a translatable component. */
    public final String text;
    /** The translation key; null for a literal component. */
    public final String key;
    public final Object[] args;
    /** The formatting applied with withStyle, in order. */
    public final List<ChatFormatting> style = new ArrayList<>();
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String text) { return append(Component.literal(text)); }

    public MutableComponent withStyle(ChatFormatting format) {
        style.add(format);
        return this;
    }

    @Override
    public List<Component> getSiblings() { return siblings; }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, key, args);
        copy.style.addAll(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(text != null ? text : translate());
        for (Component sibling : siblings)
            out.append(sibling.getString());
        return out.toString();
    }

    /** As vanilla: %s takes the next argument, %n$s the n-th, %% is a percent sign; a bad template stays as it is. */
    private String translate() {
        String template = language().getOrDefault(key, key);
        StringBuilder out = new StringBuilder();
        Matcher m = ARG.matcher(template);
        int end = 0, next = 0;
        while (m.find()) {
            out.append(template, end, m.start());
            end = m.end();
            if ("%".equals(m.group(2)) && m.group(1) == null) {
                out.append('%');
                continue;
            }
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (!"s".equals(m.group(2)) || index < 0 || index >= args.length)
                return template;
            out.append(args[index] instanceof Component c ? c.getString() : String.valueOf(args[index]));
        }
        return out.append(template.substring(end)).toString();
    }

    /**
     * Builds the table once, from the English dye colour names and this mod's en_us.json alone,
     * whereas the game's language holds every loaded language file; a key found in neither
     * translates to itself, as in the game.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (DyeColor color : DyeColor.values())
                language.put("color.minecraft." + color.getName(), title(color.getName()));
            try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/create_tractor_beams/lang/en_us.json")) {
                if (in != null)
                    parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), language);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return language;
    }

    /** "light_blue" -> "Light Blue", the vanilla English colour names. */
    private static String title(String name) {
        StringBuilder out = new StringBuilder();
        for (String word : name.split("_"))
            out.append(out.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        return out.toString();
    }

    /** Reads a flat JSON object of strings into the map. */
    private static void parse(String json, Map<String, String> into) {
        int[] pos = {json.indexOf('{') + 1};
        while (true) {
            char c = skip(json, pos);
            if (c == '}')
                return;
            if (c == ',') {
                pos[0]++;
                continue;
            }
            String name = string(json, pos);
            if (skip(json, pos) != ':')
                throw new IllegalArgumentException("Expected ':' at " + pos[0] + " in en_us.json");
            pos[0]++;
            skip(json, pos);
            // Stores the value as written, whereas the game's language loader rewrites %d and %f
            // patterns to %s, so such a template falls back whole here but fills its argument
            // there.
            into.put(name, string(json, pos));
        }
    }

    private static char skip(String json, int[] pos) {
        while (Character.isWhitespace(json.charAt(pos[0])))
            pos[0]++;
        return json.charAt(pos[0]);
    }

    private static String string(String json, int[] pos) {
        if (json.charAt(pos[0]) != '"')
            throw new IllegalArgumentException("Expected a string at " + pos[0] + " in en_us.json");
        StringBuilder out = new StringBuilder();
        for (int i = pos[0] + 1; ; i++) {
            char c = json.charAt(i);
            if (c == '"') {
                pos[0] = i + 1;
                return out.toString();
            }
            if (c == '\\') {
                c = json.charAt(++i);
                switch (c) {
                    case 'n' -> out.append('\n');
                    case 't' -> out.append('\t');
                    case 'r' -> out.append('\r');
                    case 'b' -> out.append('\b');
                    case 'f' -> out.append('\f');
                    case 'u' -> {
                        out.append((char) Integer.parseInt(json.substring(i + 1, i + 5), 16));
                        i += 4;
                    }
                    default -> out.append(c);
                }
            } else {
                out.append(c);
            }
        }
    }

    /**
     * Plain text followed by the style names, not the game's structured form that shows contents,
     * siblings and style.
     */
    @Override
    public String toString() { return getString() + (style.isEmpty() ? "" : " " + style.stream().map(Enum::name).toList()); }
}
