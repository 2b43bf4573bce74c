package zalsavel;

// Marker for calling contexts; WeakAsyncTask checks for it when reporting an error
public interface Notifiable {
}
