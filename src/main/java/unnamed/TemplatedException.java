/*
 * Exception holding two extra strings. getMessage builds a MessageTemplate from a fixed number and
 * both strings, then formats the superclass message with it.
 */
package unnamed;

public class TemplatedException extends BaseException {
    public String arg1;
    public String arg2;

    public TemplatedException(String message, String tag, String value) {
        super(message);
        // The tag parameter becomes arg1 and value becomes arg2, in that order for the template.
        arg2 = value;
        arg1 = tag;
    }

    @Override
    public String getMessage() {
        MessageTemplate template = new MessageTemplate(20, arg1, arg2);
        return template.format(super.getMessage());
    }
}
