// Posts each form that names an Ajax component (data-component, data-action) to /ajax and shows the answer.
document.addEventListener('submit', function (e) {
  var form = e.target, name = form.getAttribute('data-component');
  if (!name) return;
  e.preventDefault();
  var params = new URLSearchParams(new FormData(form));
  params.set('component', name);
  params.set('action', e.submitter && e.submitter.name ? e.submitter.name : form.getAttribute('data-action'));
  fetch(form.getAttribute('action') || 'ajax', { method: 'POST', body: params, credentials: 'same-origin' })
    .then(function (r) { return r.text().then(function (t) { return r.status + '\n' + t; }); })
    .then(function (t) { document.getElementById('answer').textContent = t; });
});
