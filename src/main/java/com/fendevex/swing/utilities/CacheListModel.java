package com.fendevex.swing.utilities;

import java.util.Vector;

import javax.swing.AbstractListModel;

/**
* The data model for a list that uses a Java Vector as cache for the 
* underlying filled data.
*/
public class CacheListModel extends AbstractListModel{


	//--------------------------------------------------------------------------------------
	/**
	* Default constructor.
	*/
	public CacheListModel(){
		myCache = new Vector();
	}

	//--------------------------------------------------------------------------------------
	/**
	* Constructor that creates a CacheListModel with associated Vector.
	*/
	public CacheListModel(Vector lCache){
		// The given Vector is stored, not copied, so later changes to it by the caller show up in
		// this model. Listeners added after construction do not get this event.
		createCache(lCache);
	}

	//--------------------------------------------------------------------------------------
	/**
	* Will add a element to the vector of a CacheListModel.
	*/
	public void addCacheElement(Object lObject){
		myCache.addElement(lObject);
		// Each change fires one contents-changed event over the whole range 0..size, so views
		// re-read every row, not just the changed one.
		fireContentsChanged(this, 0, myCache.size());
	}

	//--------------------------------------------------------------------------------------
	/**
	* Will create a cache from an Vector.
	*/
	public void createCache(Vector lCache) {
		myCache = lCache;
		fireContentsChanged(this, 0, myCache.size());
	}

	//--------------------------------------------------------------------------------------
	/**
	* Will get a Vector from a CacheListModel.
	*/
	public Vector getCache(){
		return myCache;
	}

	//--------------------------------------------------------------------------------------
	/**
	* Get the element at a given index.
	*/
	public Object getElementAt( int lIndex ) {
		// An index outside 0..size-1 throws ArrayIndexOutOfBoundsException from the Vector.
		return myCache.elementAt(lIndex);
	}

	//--------------------------------------------------------------------------------------
	/**
	* Get the number of elements in the underlying Vector.
	*/
	public int getSize(){
		return myCache.size();
	}

   
	//---------------------------------------------------------------------------------------
	/**
	 * Indicates whether vector cache is empty.
	 * @return <code>true</code> if vector cache is empty, <code>false</code> otherwise
	 */ 
	public boolean isCacheEmpty(){
		return myCache.isEmpty();
	}
   
 
	//---------------------------------------------------------------------------------------
	/**
	 * Removes a element from the vector of a CacheListModel.
	 * @param lObject element to remove
	 */ 
	public void removeCacheElement(Object lObject){
		// Removes only the first equal element. If none matches, the Vector is unchanged but the
		// event still fires.
		myCache.removeElement(lObject);
		fireContentsChanged(this, 0, myCache.size());
	}
	
	//---------------------------------------------------------------------------------------
	/**
	 * Removes an element at the specified index.
	 * @param lIndex the index of the object to remove
	 */
	public void removeCacheElementAt(int lIndex){
		myCache.removeElementAt(lIndex);
		fireContentsChanged(this, 0, myCache.size());
	}

	//---------------------------------------------------------------------------------------
	/**
	 * Removes a set of elements from the vector of a CacheListModel.
	 * @param lObjects an array of objects to be removed
	 */ 
	public void removeCacheElements(Object[] lObjects){
		// Each array entry removes at most one matching element. A null array throws
		// NullPointerException.
		for (int i=0; i<lObjects.length; i++)
			myCache.removeElement(lObjects[i]);
		fireContentsChanged(this, 0, myCache.size());
	}

	//--------------------------------------------------------------------------------------
	/**
	* Will set a vector for a CacheListModel.
	*/
	public void setCache(Vector lCache){
		// Unlike createCache, this fires no event, so open views are not told the data changed.
		myCache = lCache;
	}

	//-------------------------------------------------------------------------------------
	// Attributes

	// The data vector for the CacheListModel
	private Vector myCache = null;

}
