/*
 * Orders files by extension, then by base name, both ignoring case, so files with the same
 * extension are grouped together.
 */
package ralmevel.view.fragment.filepicker;

class NameComparator extends SortComparator {
	final FileSortHelper helper;

	NameComparator(FileSortHelper helper) {
		super(helper);
		this.helper = helper;
	}

	@Override
	public int compare(FileInfo2 first, FileInfo2 second) {
		int ext = FileUtils.getExtension(first.fileName).compareToIgnoreCase(FileUtils.getExtension(second.fileName));
		if(ext == 0)
			ext = FileUtils.getBaseName(first.fileName).compareToIgnoreCase(FileUtils.getBaseName(second.fileName));
		return ext;
	}

}
