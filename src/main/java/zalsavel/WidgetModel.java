package zalsavel;

/** A widget shown on the reading break page between chapters. */
public interface WidgetModel {
}
