/*
 * One shared cache of album entries, built with its three maps when SingletonHolder is first
 * loaded. Holder.INSTANCE and both SingletonHolder fields are one object, and selectedMap is the
 * entries map itself. totalSize adds up on-disk file lengths, and listEntries copies the values
 * into a new list in insertion order.
 */
package app.album.loader;

import media.PathProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 介绍：FileCache2缓存数据类
 */
public final class FileCache2 {

	public HashMap keyIndex;

	public HashMap nameIndex;

	public LinkedHashMap entries;

	/** The same map as entries, under the name the preview's check listener uses. */
	public LinkedHashMap selectedMap;

	public static final class Holder {
		public static final FileCache2 INSTANCE = SingletonHolder.instance;
	}

	public static final class SingletonHolder {

		public static final FileCache2 instance = new FileCache2();

		static {
			//SingletonHolder为FileCache2的静态内部类, 且无需同步, 即可被JVM的类加载器初始化
			instance.keyIndex = new HashMap();
			instance.nameIndex = new HashMap();
			instance.entries = new LinkedHashMap();
			instance.selectedMap = instance.entries;
		}

		public static final FileCache2 INSTANCE = instance;
	}

	public final long totalSize() {
		long result = 0;
		// Every value must be a PathProvider or the cast throws ClassCastException; a path with no
		// file adds 0, because File.length returns 0 for a missing file.
		for (Object o : entries.values()) {
			PathProvider cf = (PathProvider) o;
			File f = new File(cf.getPath());
			long size = f.length();
			result += size;
		}
		return result;
	}

	public final ArrayList listEntries() {
		ArrayList v = new ArrayList(entries.values());
		return v;
	}

}
