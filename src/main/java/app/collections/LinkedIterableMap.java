/*
 * Keeps key/value entries in a doubly linked list in insertion order, with head and tail as its
 * ends and size counting the linked nodes. Each iterator it hands out is registered in a weak map.
 * Before unlinking a node, remove calls supportRemove on every registered iterator, so each
 * iterator can step past the removed node while its prev and next links are still intact. Lookups
 * walk the list from head unless a subclass overrides find.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedIterableMap<K,V> implements Iterable<Map.Entry<K,V>> {

    /**
     * Hook that every live iterator implements, so that remove can adjust the iterator's position
     * before the node leaves the list.
     */
    public static abstract class SupportRemove<K, V>{
        public abstract void supportRemove(Node<K,V> value);
    }
    public Node<K,V> head;
    public Node<K,V> tail;
    /**
     * Weak keys let iterators that are no longer referenced drop out, so remove notifies only
     * iterators still reachable.
     */
    public final WeakHashMap<SupportRemove<K,V>, Boolean> iterators = new WeakHashMap<>();
    public int size = 0;

    @Override
    public boolean equals(Object obj) {
        if(obj == this) return true;
        if(!(obj instanceof LinkedIterableMap)) return false;
        LinkedIterableMap<K,V> liObj = ((LinkedIterableMap<K, V>) obj);
        // Different sizes decide inequality without walking either list.
        if(this.size != liObj.size) return false;
        Iterator<Map.Entry<K,V>> li1 = iterator();
        Iterator<Map.Entry<K,V>> li2 = liObj.iterator();
        while (li1.hasNext() && li2.hasNext()) {
            Map.Entry<K,V> next1 = li1.next();
            Object next2 = li2.next();
            if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        // Entries are compared pairwise in list order, so the same pairs in a different order are
        // unequal, and both iterators must run out together.
        return !li1.hasNext() && !li2.hasNext();
    }

    public Node<K,V> find(K key) {
        Node<K,V> curr = this.head;
        while (curr != null) {
            // Linear scan from head that returns the first node whose key equals the argument, or
            // null when none does.
            if(curr.key.equals(key)) {
                return curr;
            }
            curr = curr.next;
        }
        return null;
    }

    public IteratorWithAdditions iteratorWithAdditions() {
        IteratorWithAdditions iter = new IteratorWithAdditions();
        iterators.put(iter, false);
        return iter;
    }

    public Node<K,V> append(K key, V v) {
        Node<K,V> newNode = new Node(key, v);
        size++;
        // An empty list has no tail, so the new node becomes both head and tail.
        if (this.tail == null) {
            head = newNode;
        } else {
            this.tail.next = newNode;
            newNode.prev = tail;
        }

        this.tail = newNode;
        return newNode;
    }

    /**
     * Deve fazer uma soma dos hash codes
     */
    @Override
    public int hashCode() {
        // A plain sum of entry hashes does not depend on order, and lists that are equal under
        // equals always give the same sum.
        int hc = 0;
        for (Iterator<Map.Entry<K,V>> i = iterator(); i.hasNext(); ) {
            hc += i.next().hashCode();
        }
        return hc;
    }

    /**
     * Returns the existing value without replacing it; a null result means the pair was appended.
     */
    public V putIfAbsent(K key, V v) {
        Node<K,V> current = find(key);
        if (current != null) {
            return current.value;
        }
        append(key, v);
        return null;
    }

    @Override
    public Iterator<Map.Entry<K,V>> iterator() {
        AscendingIterator<K,V> it = new AscendingIterator<>(head, tail);
        iterators.put(it, false);
        return it;
    }

    public V remove(K key) {
        Node<K,V> node = find(key);
        if (node == null) {
            return null;
        }
        // Iterators must be notified first because they read node.prev and node.next, which are
        // cleared at the end of this method.
        size--;
        if (!iterators.isEmpty()) {
            for (SupportRemove<K,V> iterator : iterators.keySet()) {
                iterator.supportRemove(node);
            }
        }
        Node<K,V> prev = node.prev, next = node.next;
        if (prev != null) {
            prev.next = next;
        } else {
            head = next;
        }
        if (node.next != null) {
            node.next.prev = prev;
        } else {
            tail = prev;
        }
        // Clearing the removed node's links keeps it from pointing back into the list.
        node.next = node.prev = null;
        return node.value;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        Iterator<Map.Entry<K,V>> i = iterator();
        while (i.hasNext()) {
            builder.append(i.next().toString());
            if(i.hasNext()) builder.append(", ");
        }
        return builder.append("]").toString();
    }

    public static class Node<K, V> implements Map.Entry<K,V> {
        public final K key;
        public final V value;
        public Node<K,V> next;
        public Node<K,V> prev;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public int hashCode() {
            // XOR of the key and value hashes, so both must be non-null.
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if(!(obj instanceof Node)) return false;
            if(obj == this) return true;

            Node<K,V> node = (Node<K, V>) obj;
            return key.equals(node.key) && value.equals(node.value);
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V v) {
            // Entries cannot change, since key and value are final fields.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    public static abstract class ListIteratorBase<K, V> extends SupportRemove<K, V> implements Iterator {

        public Node<K,V> cursor, end;

        public ListIteratorBase(Node<K,V> cursor, Node<K,V> end) {
            this.end = end;
            this.cursor = cursor;
        }

        @Override
        public boolean hasNext() {
            return cursor != null;
        }

        public abstract Node<K,V> nextNode(Node<K,V> current);

        public abstract Node<K,V> prevNode(Node<K,V> current);

        @Override
        public Object next() {
            Node<K,V> currCursor = cursor;
            // After returning end, or once supportRemove has cleared end, the cursor becomes null
            // and iteration stops.
            cursor = (currCursor == end || end == null)? null: nextNode(currCursor);
            return currCursor;
        }

        @Override
        public void supportRemove(Node<K, V> node) {
            // Removing the only node left to visit ends iteration at once.
            if(end == node && node == cursor) {
                cursor = null;
                end = null;
            }
            // If the last node to visit goes away, the bound moves one step back; over A,B,C with
            // end C, removing C makes B the last node returned.
            if(end == node) {
                end = prevNode(end);
            }
            //Se for alterado o end, tem que revalidar os valores das variáveis de estado
            if(cursor == node) {
                // A removed cursor skips ahead; over A,B,C with the cursor at B, removing B makes
                // C the next node returned.
                cursor = (cursor == end || end == null)? null: nextNode(cursor);

            }
        }
    }

    public static class AscendingIterator<K,V> extends ListIteratorBase<K, V> {

        public AscendingIterator(Node<K,V> cursor, Node<K,V> end) {
            super(cursor, end);
        }

        @Override
        public Node<K,V> prevNode(Node<K,V> current) {
            return current.prev;
        }

        @Override
        public Node<K,V> nextNode(Node<K,V> current) {
            return current.next;
        }
    }

    public static class DescendingIterator<K,V> extends ListIteratorBase<K,V> {

        public DescendingIterator(Node<K,V> cursor, Node<K,V> end) {
            super(cursor, end);
        }

        @Override
        public Node<K,V> nextNode(Node<K,V> current) {
            return current.prev;
        }

        @Override
        public Node<K,V> prevNode(Node<K,V> current) {
            return current.next;
        }
    }

    /**
     * Walks the live list rather than a fixed range, and hasNext reads current.next each time, so
     * nodes appended during iteration are visited too.
     */
    public class IteratorWithAdditions extends SupportRemove<K,V> implements Iterator {

        public boolean beforeStart = true;
        public Node<K,V> current;

        @Override
        public boolean hasNext() {
            if (beforeStart) {
                return head != null;
            }
            return current != null && current.next != null;
        }

        @Override
        public Object next() {
            if(beforeStart) {
                beforeStart = false;
                current = head;
            } else {
                current = (current != null)? current.next: null;
            }
            return current;
        }

        @Override
        public void supportRemove(Node<K, V> node) {
            // Stepping back to the removed node's predecessor makes the next call return the
            // removed node's successor; if the head was removed, beforeStart resets and next
            // starts again at the new head.
            if(node == current) {
                current = current.prev;
                beforeStart = current == null;
            }
        }
    }

}
