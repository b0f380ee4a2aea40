/*
 * One picker entry, holding a view id, brush size, brush type and owning picker; clone copies all
 * four into a new entry.
 */
package garteto.brush;

public class SizeOption {
		public int resId;
		public int size;
		public int type;
		final SizePicker owner;

		public SizeOption(SizePicker owner, int resId, int size, int type) {
			this.owner = owner;
			this.resId = resId;
			this.size = size;
			this.type = type;
		}
		@Override
		public Object clone() {
			return new SizeOption(owner, resId, size, type);
		}
	}
