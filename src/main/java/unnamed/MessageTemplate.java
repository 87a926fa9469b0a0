package unnamed;

/** Fills the first two %s of a message template with a tag and a value. */
public final class MessageTemplate {
    /** Room that the filled-in text is given beyond the template's length. */
    public final int extraCapacity;
    public final String tag;
    public final String value;

    public MessageTemplate(int extraCapacity, String tag, String value) {
        this.extraCapacity = extraCapacity;
        this.tag = tag;
        this.value = value;
    }

    public String format(String template) {
        // The capacity is only a hint; a longer result grows the builder.
        StringBuilder out = new StringBuilder(template.length() + extraCapacity);
        String[] args = {tag, value};
        int from = 0;
        int at;
        // Stops after two arguments or when no %s is left; further %s stay literal.
        for (int arg = 0; arg < args.length && (at = template.indexOf("%s", from)) >= 0; arg++) {
            out.append(template, from, at).append(args[arg]);
            from = at + 2;
        }
        // Example: "%s=%s!" with tag a and value 1 gives "a=1!"; "%s" alone gives only the tag.
        return out.append(template, from, template.length()).toString();
    }
}
