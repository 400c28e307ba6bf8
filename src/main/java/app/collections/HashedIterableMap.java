package app.collections;

import java.util.HashMap;

/**
 * Variante de LinkedIterableMap que também indexa os nós por chave num HashMap,
 * para que a busca por chave não precise percorrer a lista.
 */
public class HashedIterableMap<K,V> extends LinkedIterableMap<K,V> {

    //Armazena as entradas para acesso rápido(a busca deixa de ser linear, passando a ser escalar)
    public final HashMap<K, Node<K,V>> nodes = new HashMap();

    public HashedIterableMap() {
    }


    /**
     * Checking the index first means a duplicate key never appends a second node.
     */
    @Override
    public V putIfAbsent(K key, V v) {
        Node<K,V> current = nodes.get(key);
        if(current != null) return current.value;
        nodes.put(key, append(key, v));
        return null;
    }

    public boolean contains(K key) {
        return nodes.containsKey(key);
    }

    /**
     * Because base remove calls find, removal also gets the hashed lookup.
     */
    @Override
    public Node<K,V> find(K key) {
        return nodes.get(key);
    }

    @Override
    public V remove(K key) {
        // The node is unlinked first through the hashed find, then dropped from the index.
        V val = super.remove(key);
        nodes.remove(key);
        return val;
    }

}
