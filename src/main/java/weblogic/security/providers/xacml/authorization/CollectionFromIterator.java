/*
 * Read-only Collection over a single Iterator that takes elements from the source only when they
 * are needed and caches each one in seenList. This lets a source that can be walked only once be
 * read many times. size, contains, toArray and containsAll drain the source completely first.
 * iterator() replays cached elements and then extends the cache from the source, while isEmpty
 * only peeks. Every mutator throws UnsupportedOperationException.
 */
package weblogic.security.providers.xacml.authorization;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class CollectionFromIterator<E> implements Collection<E> {
	private final Iterator<E> it;
	/**
	 * Elements already taken from it, in source order; this list only grows.
	 */
	private final List<E> seenList;
	
	public CollectionFromIterator(Iterator<E> it) {
		this.it = it;
		seenList = new ArrayList<E>();
	}
	
	private void loadAll() {			
		while (it.hasNext()) {
			seenList.add(it.next());
		}		
	}
	
	public int size() {
		loadAll();
		return seenList.size();
	}

	public boolean isEmpty() {
		// Calls hasNext but never next, so the cache is left unchanged.
		return seenList.isEmpty() && !it.hasNext();
	}

	public boolean contains(Object o) {
		loadAll();
		return seenList.contains(o);
	}

	public Iterator<E> iterator() {
		return new Iterator<E>() {
            // Each iterator has its own position but shares the cache. Example: iterator A reads 2
            // of 3 elements, then iterator B replays those 2 from the cache and pulls the 3rd from
            // the source into the cache, so A's next call reads it at index 2.
            private int nextIndex = 0;
			public boolean hasNext() {
				return ((nextIndex < seenList.size()) || it.hasNext());
			}
			public E next() {
				if (nextIndex<seenList.size()) {
					return seenList.get(nextIndex++);
				} else if (it.hasNext()) {
					E n = it.next();
					seenList.add(n);
					// Keeps this iterator's index in step with the cache, so it does not return
					// the element it just added a second time.
					nextIndex++;
					return n;
				} else {
					throw new NoSuchElementException();
				}
			}
			public void remove() {
				throw new UnsupportedOperationException();
			}			
		};
	}

	public Object[] toArray() {
		loadAll();
		return seenList.toArray();
	}

	public <T> T[] toArray(T[] array) {
		loadAll();
		return seenList.toArray(array);
	}

	public boolean add(E element) {
		throw new UnsupportedOperationException();
	}

	public boolean remove(Object element) {
		throw new UnsupportedOperationException();
	}

	public boolean containsAll(Collection c) {
		loadAll();
		return seenList.containsAll(c);
	}

	public boolean addAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	public boolean removeAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	public boolean retainAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	public void clear() {
		throw new UnsupportedOperationException();
	}
				
}
