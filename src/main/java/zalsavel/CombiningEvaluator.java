/*
 * Combines jsoup element evaluators into AND and OR matchers. Each subclass keeps its children in
 * the shared evaluators list and their count in size, which bounds the match loops. And fails at
 * the first child that does not match, while Or succeeds at the first child that does.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.jsoup.helper.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

public abstract class CombiningEvaluator extends Evaluator {
	/**
	 * Must equal evaluators.size(); the match loops read only size, so children added to the list
	 * without updating it are skipped.
	 */
	public int size = 0;
	public final ArrayList<Evaluator> evaluators = new ArrayList<Evaluator>();

	CombiningEvaluator() {}
	CombiningEvaluator(Collection<Evaluator> evaluators) {
		this();
		this.evaluators.addAll(evaluators);
		this.size = this.evaluators.size();
	}

	public static final class And extends CombiningEvaluator {
		public And(Collection<Evaluator> evaluators) { super(evaluators); }
		public And(Evaluator... evaluators) {
			this(Arrays.asList(evaluators));
		}

		@Override
		public final boolean matches(Element root, Element element) {
			boolean result = false;
			// With no children the loop never runs, so an empty And matches every element.
			for (int i = 0; i < this.size; i++) {
				if (!this.evaluators.get(i).matches(root, element)) {
					return result;
				}
			}
			result = true;
			return result;
		}

		@Override
		public final String toString() { return StringUtil.join(this.evaluators, " "); }
	}

	public static final class Or extends CombiningEvaluator {
		private Or(Collection<Evaluator> evaluators) {
			if (this.size > 1) {
				this.evaluators.add(new And(evaluators));
			} else {
				this.evaluators.addAll(evaluators);
			}
			this.size = this.evaluators.size();
		}

		public Or(Evaluator... evaluators) { this(Arrays.asList(evaluators)); }
		public Or() {}

		@Override
		public final boolean matches(Element root, Element element) {
			boolean matches = false;
			// With no children this loop never runs, so an empty Or matches nothing.
			for (int i = 0; i < this.size; i++) {
				if (this.evaluators.get(i).matches(root, element)) {
					matches = true;
					break;
				}
			}
			return matches;
		}

		@Override
		public final String toString() { return String.format(":or%s", this.evaluators); }
	}
}
