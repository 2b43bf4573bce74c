/*
 * Empty generic marker interface that declares no methods, only the type parameter T.
 */
package zalsavel;

interface BackupTypeToken<T> {}
