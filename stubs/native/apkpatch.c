/*
 * Stand-in for the app's native patch library libapkpatch (not in the tree): a small bspatch.
 * PatchUtils.patch(old, new, patch) builds the new APK from the installed one and a bsdiff
 * patch ("BSDIFF40": 32-byte header, then bzip2-compressed control, diff and extra blocks).
 * Returns 0 on success, non-zero when a file can't be read or written or the patch is corrupt.
 * The build compiles it with gcc for the machine it runs on (needs libbz2).
 */
#include <jni.h>
#include <bzlib.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static unsigned char *read_file(const char *path, long *size) {
	FILE *f = fopen(path, "rb");
	unsigned char *buf;
	if (f == NULL) return NULL;
	fseek(f, 0, SEEK_END);
	*size = ftell(f);
	fseek(f, 0, SEEK_SET);
	buf = malloc(*size + 1);
	if (buf != NULL && fread(buf, 1, *size, f) != (size_t) *size) {
		free(buf);
		buf = NULL;
	}
	fclose(f);
	return buf;
}

/* A signed 64-bit number: little-endian magnitude, sign in the top bit of the last byte. */
static long long offtin(const unsigned char *p) {
	long long y = p[7] & 0x7f;
	int i;
	for (i = 6; i >= 0; i--) y = y * 256 + p[i];
	return (p[7] & 0x80) ? -y : y;
}

/* Reads exactly len bytes from a bzip2 block; 0 on success. */
static int bz_read(bz_stream *s, unsigned char *out, long long len) {
	int rc;
	s->next_out = (char *) out;
	s->avail_out = (unsigned int) len;
	while (s->avail_out > 0) {
		rc = BZ2_bzDecompress(s);
		if (rc == BZ_STREAM_END) break;
		if (rc != BZ_OK) return -1;
	}
	return s->avail_out == 0 ? 0 : -1;
}

static int bz_open(bz_stream *s, unsigned char *in, long long len) {
	memset(s, 0, sizeof(*s));
	s->next_in = (char *) in;
	s->avail_in = (unsigned int) len;
	return BZ2_bzDecompressInit(s, 0, 0) == BZ_OK ? 0 : -1;
}

static int bspatch(const char *old_path, const char *new_path, const char *patch_path) {
	long old_size, patch_size;
	unsigned char *old = read_file(old_path, &old_size);
	unsigned char *patch = read_file(patch_path, &patch_size);
	unsigned char *out = NULL, ctrl[24];
	long long ctrl_len, diff_len, new_size, new_pos = 0, old_pos = 0, x, y, z, i;
	bz_stream cs, ds, es;
	int ok = 0, rc = 1;
	FILE *f;

	if (old == NULL || patch == NULL || patch_size < 32 || memcmp(patch, "BSDIFF40", 8) != 0)
		goto done;
	ctrl_len = offtin(patch + 8);
	diff_len = offtin(patch + 16);
	new_size = offtin(patch + 24);
	if (ctrl_len < 0 || diff_len < 0 || new_size < 0 || 32 + ctrl_len + diff_len > patch_size)
		goto done;
	out = malloc(new_size + 1);
	if (out == NULL || bz_open(&cs, patch + 32, ctrl_len) != 0)
		goto done;
	if (bz_open(&ds, patch + 32 + ctrl_len, diff_len) == 0) {
		if (bz_open(&es, patch + 32 + ctrl_len + diff_len, patch_size - 32 - ctrl_len - diff_len) == 0) {
			ok = 1;
			while (ok && new_pos < new_size) {
				if (bz_read(&cs, ctrl, 24) != 0) { ok = 0; break; }
				x = offtin(ctrl);
				y = offtin(ctrl + 8);
				z = offtin(ctrl + 16);
				/* x bytes of the diff block, added to the old file's bytes at the same place */
				if (x < 0 || y < 0 || new_pos + x + y > new_size || bz_read(&ds, out + new_pos, x) != 0) { ok = 0; break; }
				for (i = 0; i < x; i++)
					if (old_pos + i >= 0 && old_pos + i < old_size) out[new_pos + i] += old[old_pos + i];
				new_pos += x;
				old_pos += x;
				/* y new bytes from the extra block, then the old position moves by z */
				if (bz_read(&es, out + new_pos, y) != 0) { ok = 0; break; }
				new_pos += y;
				old_pos += z;
			}
			BZ2_bzDecompressEnd(&es);
		}
		BZ2_bzDecompressEnd(&ds);
	}
	BZ2_bzDecompressEnd(&cs);
	if (ok && (f = fopen(new_path, "wb")) != NULL) {
		if (fwrite(out, 1, new_size, f) == (size_t) new_size) rc = 0;
		if (fclose(f) != 0) rc = 1;
	}
done:
	free(old);
	free(patch);
	free(out);
	return rc;
}

JNIEXPORT jint JNICALL Java_com_seldenia_layou_nativec_utils_PatchUtils_patch(JNIEnv *env,
		jclass cls, jstring old_file, jstring new_file, jstring patch_file) {
	const char *o = (*env)->GetStringUTFChars(env, old_file, NULL);
	const char *n = (*env)->GetStringUTFChars(env, new_file, NULL);
	const char *p = (*env)->GetStringUTFChars(env, patch_file, NULL);
	int rc = bspatch(o, n, p);
	(*env)->ReleaseStringUTFChars(env, old_file, o);
	(*env)->ReleaseStringUTFChars(env, new_file, n);
	(*env)->ReleaseStringUTFChars(env, patch_file, p);
	return rc;
}
