/*
 * Gson-mapped rule template holding a name, a sender list and a list of RulePattern entries under
 * the JSON keys entity_name, senders and patterns, with getters and a text dump in toString.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RuleTemplate {
	@SerializedName("entity_name")
	public String entityName;  //模板的名字
	@SerializedName("senders")
	public List<String> senders;  //发送者列表
	@SerializedName("patterns")
	public List<RulePattern> patterns; //匹配规则集合
	public final String tag = RuleTemplate.class.getSimpleName();

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(" {");
		// The name part is left out entirely when the name is null or empty, and its label is
		// full_name, not the JSON key.
		if (!TextUtils.isEmpty(entityName)) {
			stringBuilder.append("full_name : ");
			stringBuilder.append(entityName).append(" ,");
		}
		//添加senders
		stringBuilder.append("senders : ");
		stringBuilder.append(" [");
		// A null senders list prints as empty brackets; every sender is followed by a comma, the
		// last one included.
		if (senders != null) {
			for (int i = 0; i < senders.size(); i++) {
				stringBuilder.append(senders.get(i)).append(",");
			}
		}
		stringBuilder.append(" ]");

		//添加patterns
		stringBuilder.append(" [");
		stringBuilder.append("patterns : ");
		stringBuilder.append(" [");
		if (patterns != null) {
			// A List's own toString prints each element's toString between square brackets,
			// separated by commas.
			stringBuilder.append(patterns.toString());
		}
		stringBuilder.append(" ]");
		stringBuilder.append("}");

		return stringBuilder.toString();
	}

	public String getEntityName() {
		return entityName;
	}

	public List<RulePattern> getPatterns() {
		return patterns;
	}

	public List<String> getSenders() {
		return senders;
	}

}
