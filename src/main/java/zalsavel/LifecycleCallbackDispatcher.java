package zalsavel;

/**
 * What the lifecycle dispatch actions are made for; written from those callers, which keep nothing of it.
 */
class LifecycleCallbackDispatcher {
}
